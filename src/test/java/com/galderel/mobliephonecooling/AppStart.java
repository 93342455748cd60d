package com.galderel.mobliephonecooling;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.calsalix.lib_track.TrackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start (README): the host's part only. Robolectric creates MyApplication from the manifest,
 * then the launcher activity is started by intent, the way Android would; this prints what each
 * screen shows, taps 同意 on the consent dialog (unless -Dstart.agree=false) and follows the app to
 * the screen it goes on to, then starts the app from the launcher once more. It plays the phone's
 * part too: the device's storage is this machine's and its battery level is -Dstart.battery.
 * Run: ./start.sh (or mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false)
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        givePhone();
        Activity screen = print(Screens.open(Screens.launcherIntent()));
        Dialog dialog = Screens.shownDialog();
        if (dialog != null && Boolean.parseBoolean(System.getProperty("start.agree", "true"))) {
            System.out.println("[tap] 同意");
            Screens.find(dialog, "同意").performClick();
            screen = print(Screens.follow(screen, 5));
            waitForTracker();
            System.out.println("[the user leaves the app and starts it again from the launcher]");
            screen.finish();
            print(Screens.follow(print(Screens.open(Screens.launcherIntent())), 5));
        }
    }

    /** Storage: the filesystem the run is on. Battery: -Dstart.battery percent. */
    private static void givePhone() {
        File disk = new File(System.getProperty("user.dir"));
        Screens.device(disk.getTotalSpace(), disk.getUsableSpace(), Integer.getInteger("start.battery", 60));
    }

    /** The tracker's open request runs on OkHttp's own threads: give it up to 5 s of real time. */
    private static void waitForTracker() throws InterruptedException {
        TrackManager tracker = TrackManager.getInstance();
        for (int i = 0; i < 50 && TextUtils.isEmpty(tracker.getSwitchValue()); i++) {
            Thread.sleep(100);
        }
        System.out.println("[tracker] switch=" + tracker.getSwitchValue() + " splashStatus=" + tracker.getSplashStatus());
    }

    private static Activity print(Activity activity) {
        System.out.println("===== " + activity.getLocalClassName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println(Screens.texts(activity.getWindow().getDecorView()).replaceAll("(?m)^", "  "));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  ----- dialog");
                System.out.println(Screens.texts(dialog.getWindow().getDecorView()).replaceAll("(?m)^", "    "));
            }
        }
        return activity;
    }
}

package com.galderel.mobliephonecooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.calsalix.lib_track.TrackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start (README): the host's part only. Robolectric creates MyApplication from the manifest,
 * then the launcher activity is started by intent, the way Android would; this prints what each
 * screen shows, taps 同意 on the consent dialog (unless -Dstart.agree=false) and follows the app to
 * the screen it goes on to, then starts the app from the launcher once more.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && Boolean.parseBoolean(System.getProperty("start.agree", "true"))) {
            System.out.println("[tap] 同意");
            find(dialog.getWindow().getDecorView(), "同意").performClick();
            screen = follow(screen);
            waitForTracker();
            System.out.println("[the user leaves the app and starts it again from the launcher]");
            screen.finish();
            follow(open(launch));
        }
    }

    /** The tracker's open request runs on OkHttp's own threads: give it up to 5 s of real time. */
    private static void waitForTracker() throws InterruptedException {
        TrackManager tracker = TrackManager.getInstance();
        for (int i = 0; i < 50 && TextUtils.isEmpty(tracker.getSwitchValue()); i++) {
            Thread.sleep(100);
        }
        System.out.println("[tracker] switch=" + tracker.getSwitchValue() + " splashStatus=" + tracker.getSplashStatus());
    }

    private static Activity follow(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? from : open(next);
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("===== " + activity.getLocalClassName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  ----- dialog");
                texts(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), indent);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Drives the app's start flow under Robolectric from the launcher intent: the consent dialog and
 * its agreement links, what agreeing, declining or an already stored consent lead to, the return
 * from background, and user data kept across a restart. Each test opens screens through the
 * Screens helpers and checks the SDKs through assertSdks, which tells all-started from
 * none-started in one call. Tests that stand for a later process store consent first and run the
 * application's onCreate again. Declining ends the process, so that case runs in a child JVM and
 * is judged from its output.
 */
package com.galderel.mobliephonecooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.calsalix.lib_track.TrackManager;
import com.galderel.mobliephonecooling.bean.UserInfo;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;
import com.github.gzuliyujiang.oaid.a;
import com.github.gzuliyujiang.oaid.b;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StartFlowTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each of the five probes must equal on: true demands that every SDK started and false that
     * none did, so a partial start fails either way.
     */
    private void assertSdks(boolean on) {
        assertEquals(on, MyApplication.api != null);
        assertEquals(on, UMConfigure.getInitStatus());
        assertEquals(on, b.a);
        assertEquals(on, GMMediationAdSdk.configLoadSuccess());
        assertEquals(on, TrackManager.getInstance().mContext != null);
    }

    @Test
    public void consentDialogIsNotCancelableNamesTheAppAndLinksOpenTheAgreements() {
        Activity splash = Screens.open(Screens.launcherIntent());
        Dialog dialog = Screens.shownDialog();
        // Back is pressed on purpose: the dialog must still be showing afterwards, so it can't be
        // left without a choice.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("手机降温隐私政策提示\n欢迎使用手机降温！") && texts.contains("在您使用手机降温的服务前"));
        // Guards against the app name placeholder reaching the screen unfilled.
        assertFalse(texts.contains("app_name"));
        TextView content = dialog.findViewById(com.galderel.pdlib.R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        Map<String, String> opened = new HashMap<>();
        // Each clickable span is tapped in turn and the activity it starts is read at once, keyed
        // by the span's own text, so a link bound to the wrong agreement shows up as a mismatched
        // URL.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            opened.put(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString(), intent.getDataString());
        }
        // Exactly two distinct link texts; a third span or a repeated text would change this
        // count.
        assertEquals(2, opened.size());
        assertEquals(Utils.getServiceUrl(splash), opened.get("《用户协议》"));
        assertEquals(Utils.getSecretUrl(splash), opened.get("《隐私政策》"));
        assertNotEquals(opened.get("《用户协议》"), opened.get("《隐私政策》"));
        for (String url : opened.values()) assertTrue(url, url.contains("?appName=手机降温&appTheme="));
    }

    @Test
    public void agreeStartsTheSdksOnceStoresConsentAndGoesOnToMain() throws Exception {
        Activity splash = Screens.open(Screens.launcherIntent());
        Screens.find(Screens.shownDialog(), "同意").performClick();
        assertNull(Screens.shownDialog());
        assertTrue(Screens.follow(splash, 5) instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertTrue(SharePreferenceUtils.getAppStart(app));
        assertSdks(true);
        ((a.b) null).a.b = "kept";
        // The marker is written through a static field, reachable from a null reference of its
        // type; running initSdk a second time must leave it as set.
        java.lang.reflect.Method initSdk = MyApplication.class.getDeclaredMethod("initSdk");
        initSdk.setAccessible(true);
        initSdk.invoke(app);
        assertEquals("kept", ((a.b) null).a.b);
    }

    @Test
    public void cleanStyleAgreeStartsNoSdkButStillGoesOn() {
        // With the stored system config's value set to "1", agreeing still stores consent and
        // reaches MainActivity, but every probe in assertSdks must report off.
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"value\":\"1\"}");
        assertTrue(agreeToMain() instanceof MainActivity);
        assertTrue(SharePreferenceUtils.getAppStart(app));
        assertSdks(false);
    }

    /** System.exit would end this JVM: the tap on 不同意 runs in a child JVM. */
    @Test
    public void disagreeFinishesAndExitsWithZero() throws Exception {
        // The child uses this JVM's java binary and classpath plus the disagree.child flag,
        // without which Disagree.disagree does nothing.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "-Ddisagree.child=true"));
        System.getProperties().forEach((k, v) -> {
            // Robolectric, tracker and proxy settings are passed on so the child runs with the
            // same environment.
            if (k.toString().matches("robolectric\\..*|track\\..*|https?\\.proxy.*")) cmd.add("-D" + k + "=" + v);
        });
        cmd.addAll(List.of("org.junit.runner.JUnitCore", Disagree.class.getName()));
        File out = File.createTempFile("disagree", ".txt");
        Process child = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
        // waitFor returns false if the child is still running after 180 seconds.
        assertTrue(child.waitFor(180, TimeUnit.SECONDS));
        String log = new String(Files.readAllBytes(out.toPath()));
        out.delete();
        // JUnitCore would exit with 1 after the fail in the child, so 0 can only come from the app
        // ending the process itself.
        assertEquals(log, 0, child.exitValue());
        assertTrue(log, log.contains("at exit: finishing=true showing=false"));
    }

    /** Run only by the test above, in the child JVM. */
    public static class Disagree extends AppTestBase {
        @Test
        public void disagree() {
            // The runner in the parent JVM finds this class too; without the flag the test returns
            // at once and passes.
            if (!Boolean.getBoolean("disagree.child")) return;
            Activity splash = Screens.open(Screens.launcherIntent());
            Dialog dialog = Screens.shownDialog();
            // A shutdown hook still runs during System.exit, so it is where the splash and dialog
            // state at exit can be printed.
            Runtime.getRuntime().addShutdownHook(new Thread(() ->
                    System.out.println("at exit: finishing=" + splash.isFinishing() + " showing=" + dialog.isShowing())));
            Screens.find(dialog, "不同意").performClick();
            fail("no exit");
        }
    }

    /** A later start: consent stored, then MyApplication.onCreate as a new process runs it. */
    private void laterStart() throws Exception {
        SharePreferenceUtils.saveAppStart(app, true);
        set(MyApplication.class, null, "mInstance", null);
        app.onCreate();
    }

    @Test
    public void laterStartStartsTheSdksAndGoesOnWithoutDialog() throws Exception {
        laterStart();
        // The SDKs are on before any activity opens, because onCreate found the stored consent.
        assertSdks(true);
        Activity splash = Screens.open(Screens.launcherIntent());
        assertNull(Screens.shownDialog());
        assertTrue(Screens.follow(splash, 5) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    private static Intent backFromBackground() {
        // setup brings MainActivity to resumed; pause, stop, restart and resume then mimic leaving
        // the app and coming back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().restart().resume();
        // The activity started on that return, or null if none was.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void backFromBackgroundShowsTheSplashAsHotStartUnlessScreenAdsAreOff() throws Exception {
        laterStart();
        Intent hot = backFromBackground();
        assertTrue(hot.getBooleanExtra("isHotStart", false));
        Activity splash = Screens.open(hot);
        // The hot-start splash finishes by itself within the idle steps and starts no further
        // activity.
        Screens.idle(5);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"openScreenAd\":\"1\"}");
        // With openScreenAd "1" in the stored system config, coming back starts no splash at all.
        assertNull(backFromBackground());
    }

    @Test
    public void userInfoAndIdComeBackAfterRestart() throws Exception {
        assertNull(MyApplication.getUserInfo());
        MyApplication.setUserInfo(new Gson().fromJson("{\"userId\":\"u1\",\"phoNum\":\"138\"}", UserInfo.class));
        MyApplication.setUserId("42");
        set(MyApplication.class, null, "userInfo", null);
        set(MyApplication.class, null, "userId", null);
        // Both static fields were cleared just before, so these values have to be read back from
        // storage, as after a restart.
        assertEquals("u1", MyApplication.getUserInfo().getUserId());
        assertEquals("138", MyApplication.getUserInfo().getPhoneNum());
        assertEquals("42", MyApplication.getStoredUserId());
        // Setting null must clear the stored copy too, or the getter would reload the old user
        // once the field is cleared.
        MyApplication.setUserInfo(null);
        set(MyApplication.class, null, "userInfo", null);
        assertNull(MyApplication.getUserInfo());
    }
}

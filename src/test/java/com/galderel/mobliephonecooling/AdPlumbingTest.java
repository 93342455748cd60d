/*
 * Robolectric tests of the ad flow as driven through the main looper: the app-wide interstitial
 * timer, the once-per-screen interstitial, the start policy dialog and the loading dialog's
 * self-close. Helpers walk the main queue's message list by reflection to find the timer's message
 * and the pending interstitial loads, reading each ad unit id from what a queued runnable
 * captured. Because ad callbacks are posted rather than called inline, the tests inspect the queue
 * between steps and run it one task at a time.
 */
package com.galderel.mobliephonecooling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAdLoadCallback;
import com.galderel.mobliephonecooling.activity.AboutUsActivity;
import com.galderel.mobliephonecooling.activity.SuggestionActivity;
import com.galderel.mobliephonecooling.activity.WebViewActivity;
import com.galderel.mobliephonecooling.dialog.LoadingAdDialog;
import com.galderel.mobliephonecooling.dialog.ShowAppStartDialog;
import com.galderel.mobliephonecooling.interceptors.ADSDKListener;
import com.galderel.mobliephonecooling.listener.AgreeListener;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPlumbingTest extends AppTestBase {
    /**
     * The application's timer handler, read by reflection; a queued message targeting it means the
     * timer is scheduled.
     */
    private final Handler timer = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "myTimeHandler");

    private static List<Message> queued() {
        List<Message> out = new ArrayList<>();
        // Follows the queue's linked list from its head without running anything, so pending
        // messages stay in place.
        for (Message m = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) out.add(m);
        return out;
    }

    /** What a queued runnable captured of the given type, or null. */
    private static <T> T captured(Message m, Class<T> type) throws Exception {
        if (m.getCallback() == null) return null;
        // The runnable's declared fields hold what its lambda or inner class captured; one
        // matching the type is returned.
        for (Field f : m.getCallback().getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (type.isInstance(f.get(m.getCallback()))) return type.cast(f.get(m.getCallback()));
        }
        return null;
    }

    /** Ad ids of the interstitial loads waiting for the stand-in's answer. */
    private static List<String> asked() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Message m : queued()) {
            GMInterstitialFullAd ad = captured(m, GMInterstitialFullAd.class);
            // The ad object's adUnitId is the id the load was made with.
            if (ad != null) ids.add(ReflectionHelpers.getField(ad, "adUnitId"));
        }
        return ids;
    }

    private Message timerMessage() {
        // Only one timer message is expected; the first one found is returned.
        for (Message m : queued()) if (m.getTarget() == timer) return m;
        return null;
    }

    /** Seconds until the app-wide timer fires, -1 when it is not queued. */
    private long timerDelay() {
        Message m = timerMessage();
        // Rounds the remaining milliseconds to whole seconds, e.g. 29,996 ms left gives 30.
        return m == null ? -1 : Math.round((m.getWhen() - SystemClock.uptimeMillis()) / 1000.0);
    }

    /** Runs the main looper's tasks up to and including the queued timer message. */
    private void fireTimer() {
        // Tasks run one by one until that message has left the queue; with no timer queued, m is
        // null and nothing runs.
        Message m = timerMessage();
        while (queued().contains(m)) shadowOf(getMainLooper()).runOneTask();
    }

    private static ActivityController<? extends Activity> open(Class<? extends Activity> type) {
        // Drives the activity through create, start and resume, so resume-time work has run before
        // any assertion.
        return Robolectric.buildActivity(type).create().start().resume();
    }

    @Test
    public void wholeAppTimerAsksForAnInterstitialEvery30sOnALiveScreen() throws Exception {
        // The interval is stored as a string in seconds, as the 30 s delay checked below confirms.
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"wholeInterstitialTime\":\"30\"}");
        store(SharePreferenceUtils.KEY_AD_CONFIG, "{\"insertId\":\"I6\"}");
        ActivityController<? extends Activity> main = open(MainActivity.class);
        // Drains the ready tasks; the delayed timer message stays queued.
        shadowOf(getMainLooper()).idle();
        assertEquals(30, timerDelay());
        // Firing asks for one interstitial with the stored insert id.
        fireTimer();
        assertEquals(List.of("I6"), asked());
        ADSDKListener listener = null;
        for (Message m : queued()) {
            GMInterstitialFullAdLoadCallback cb = captured(m, GMInterstitialFullAdLoadCallback.class);
            // this$0 is the enclosing ADPlayerUtils of the anonymous load callback, and its
            // listener field receives the timer's outcome.
            if (cb != null) listener = ReflectionHelpers.getField(ReflectionHelpers.getField(cb, "this$0"), "listener");
        }
        // Skip leaves the timer unscheduled; only success queues it again 30 s out.
        listener.skip();
        assertEquals(-1, timerDelay());
        listener.success();
        assertEquals(30, timerDelay());
        // After messages with what 0 are removed and the queue idles, the timer must still be
        // queued 30 s out.
        timer.removeMessages(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(30, timerDelay());
        // With the screen destroyed, a firing asks for no ad but keeps the timer running.
        main.pause().stop().destroy();
        fireTimer();
        assertTrue(asked().isEmpty());
        assertEquals(30, timerDelay());
        // An interval of 0 stored mid-run stops the timer at its next firing.
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"wholeInterstitialTime\":\"0\"}");
        fireTimer();
        assertEquals(-1, timerDelay());
    }

    @Test
    public void timerOnlyForMainAndOnlyWithAnInterval() {
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"wholeInterstitialTime\":\"30\"}");
        // A screen other than MainActivity does not start the timer.
        open(AboutUsActivity.class);
        assertEquals(-1, timerDelay());
        // With an interval of 0, MainActivity opens without scheduling anything.
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"wholeInterstitialTime\":\"0\"}");
        open(MainActivity.class);
        assertEquals(-1, timerDelay());
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"wholeInterstitialTime\":\"30\"}");
        open(MainActivity.class);
        // Letting 10 s pass makes a restart visible as the delay going back to 30.
        Screens.idle(10);
        open(MainActivity.class); // made again, e.g. after a rotation: the one timer starts over
        assertEquals(30, timerDelay());
        // Exactly one timer message: the recreated screen replaces the pending one instead of
        // adding a second.
        assertEquals(1, queued().stream().filter(m -> m.getTarget() == timer).count());
    }

    @Test
    public void eachScreenAsksOnceForAnInterstitialWhileItLives() throws Exception {
        // getLocalClassName is relative to the app package, hence this form of key.
        String key = "activity.AboutUsActivity";
        ActivityController<? extends Activity> first = open(AboutUsActivity.class);
        // The first opening asks at once, with the id expected before this test stores any insert
        // id.
        assertEquals(List.of("YOUR_INSERT_AD_ID"), asked());
        assertTrue(MyApplication.innerADMap.containsKey(key));
        shadowOf(getMainLooper()).idle();
        // A new id stored now shows whether a later request reads the config afresh.
        store(SharePreferenceUtils.KEY_AD_CONFIG, "{\"insertId\":\"I7\"}");
        open(AboutUsActivity.class);
        // A second instance of the same screen finds the key still present, so it asks for
        // nothing.
        assertTrue(asked().isEmpty());
        first.pause().stop().destroy();
        // Destroying the first instance removes the key, so the next opening asks again, now with
        // I7.
        assertFalse(MyApplication.innerADMap.containsKey(key));
        open(AboutUsActivity.class);
        assertEquals(List.of("I7"), asked());
        shadowOf(getMainLooper()).idle();
        // With insertScreenAd set to "1", a screen not shown before still asks for nothing.
        store(SharePreferenceUtils.KEY_SYSTEM_CONFIG, "{\"insertScreenAd\":\"1\"}");
        open(SuggestionActivity.class);
        assertTrue(asked().isEmpty());
    }

    /**
     * Builds the start dialog with a listener and a detach hook that both write to log, so a test
     * sees whether dismissal comes before the answer and whether the activity was finishing at
     * that point.
     */
    private static ShowAppStartDialog startDialog(Activity activity, List<String> log) {
        ShowAppStartDialog dialog = new ShowAppStartDialog(activity, new AgreeListener() {
            @Override
            public void agree() {
                log.add("agree");
            }

            @Override
            public void disAgree() {
                log.add("disAgree");
            }
        });
        dialog.mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                log.add(activity.isFinishing() ? "dismiss, finishing" : "dismiss");
            }
        });
        // Idling lets any posted show work run, so the dialog is on screen when returned.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startDialogNamesTheAppOpensBothPagesAndAnswersAfterClosing() {
        Activity activity = open(AboutUsActivity.class).get();
        List<String> log = new ArrayList<>();
        ShowAppStartDialog dialog = startDialog(activity, log);
        assertTrue(dialog.mDia.isShowing());
        String texts = Screens.texts(dialog.mView);
        // The text must name the app with the token already replaced.
        assertTrue(texts, texts.contains("欢迎使用手机降温！") && !texts.contains("app_name"));
        assertEquals("温馨提示", ((TextView) dialog.mView.findViewById(R.id.tv_titleTip)).getText().toString());
        TextView content = dialog.mView.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        Map<String, Integer> pages = new HashMap<>();
        // Clicks each link and records the page extra of the WebViewActivity intent it starts,
        // keyed by the link's text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(content);
            android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            pages.put(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString(), intent.getIntExtra("page", -1));
        }
        assertEquals(Map.of("《用户协议》", 0, "《隐私政策》", 1), pages);
        // On agree, the dialog detaches before the listener runs, and the activity is not
        // finishing.
        dialog.mView.findViewById(R.id.rl_agree).performClick();
        assertEquals(List.of("dismiss", "agree"), log);
        log.clear();
        // On disagree, the activity is already finishing when the dialog detaches, and then the
        // listener hears disAgree.
        Screens.find(startDialog(activity, log).mView, "不同意").performClick();
        assertEquals(List.of("dismiss, finishing", "disAgree"), log);
    }

    @Test
    public void loadingDialogClosesItselfAfter10sUnlessDismissedEarlier() {
        Activity activity = open(AboutUsActivity.class).get();
        LoadingAdDialog dialog = new LoadingAdDialog(activity);
        // A back press must not close it; it is still up at 9 s and gone at 10 s.
        dialog.mDia.onBackPressed();
        Screens.idle(9);
        assertTrue(dialog.mDia.isShowing());
        Screens.idle(1);
        assertFalse(dialog.mDia.isShowing());
        LoadingAdDialog early = new LoadingAdDialog(activity);
        // Dismissed and then shown again, this dialog must still be showing after 11 s.
        early.dismiss();
        early.show();
        Screens.idle(11);
        assertTrue(early.mDia.isShowing());
    }
}

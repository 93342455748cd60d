/*
 * Walks the home and cooling tabs and each cooling screen the way a user would, with storage and
 * battery set through Screens.device where the tests check those values. Helpers tap a view and
 * open the screen it started, then look for the non-cancelable confirm dialog by its fragment tag.
 * Another helper confirms and runs the started progress screen for ten seconds, where it must
 * reach 100%. Choreographer frames are paused before each test, so animations move only as far as
 * the main-looper clock is advanced, and each test can read exact animated values after a given
 * number of seconds.
 */
package com.galderel.mobliephonecooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.galderel.mobliephonecooling.activity.ChargeAccelerateAdListener;
import com.galderel.mobliephonecooling.activity.ChargeAccelerateingActivity;
import com.galderel.mobliephonecooling.activity.CpuTemperatureActivity;
import com.galderel.mobliephonecooling.activity.CpuTemperatureingActivity;
import com.galderel.mobliephonecooling.activity.ChargeAccelerateActivity;
import com.galderel.mobliephonecooling.activity.MemoryAccelerateActivity;
import com.galderel.mobliephonecooling.activity.MemoryAccelerateAdListener;
import com.galderel.mobliephonecooling.activity.MemoryAccelerateingActivity;
import com.galderel.mobliephonecooling.activity.OneKeypadCoolingActivity;
import com.galderel.mobliephonecooling.activity.OneKeypadCoolingTemperateActivity;
import com.galderel.mobliephonecooling.fragment.CoolingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreensTest extends AppTestBase {
    /**
     * One binary gigabyte, 1 << 30 = 1073741824 bytes, so 16 * GB passes exactly 16 GiB to the
     * shadowed filesystem.
     */
    private static final long GB = 1L << 30;

    /** Animation frames only when the clock moves: Screens.idle(n) shows the animation n seconds on. */
    @Before
    public void frameOnIdle() {
        ShadowChoreographer.setPaused(true);
    }

    private static String size(long gb) {
        // Expected sizes are built with Android's Formatter, so the equality checks require the
        // screens to show byte counts in the same units and rounding.
        return Formatter.formatFileSize(RuntimeEnvironment.getApplication(), gb * GB);
    }

    /** Taps the view with the text and opens the screen the host started. */
    private static Activity tap(Activity host, String text) {
        Screens.find(host, text).performClick();
        // One second of looper time lets the start request be recorded before it is followed.
        return Screens.follow(host, 1);
    }

    /** After a second, the confirm dialog the screen shows with its title, or null. */
    private static Dialog confirm(Activity a, String title) {
        Screens.idle(1);
        // A missing fragment, or one whose dialog is absent or hidden, counts as no confirm. This
        // is why callers can assert null after a cancel.
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        if (f == null || f.getDialog() == null || !f.getDialog().isShowing()) return null;
        // The title is checked only when a dialog is found, so callers that expect no dialog pass
        // null.
        assertFalse(f.isCancelable());
        assertEquals(title, ((TextView) f.getDialog().findViewById(R.id.tv_title)).getText().toString());
        return f.getDialog();
    }

    /** Taps the button, sees the ad asked for (loading dialog), then the confirm dialog. */
    private static Dialog adThenConfirm(Activity a, String button, String title) {
        Screens.find(a, button).performClick();
        // A dialog must be showing right after the tap, before any time passes; only then is the
        // confirm dialog looked for.
        assertNotNull(Screens.shownDialog());
        Dialog d = confirm(a, title);
        assertNotNull(d);
        return d;
    }

    /** Confirms and opens the screen that starts, then runs it for 10 s. */
    private static Activity confirmAndRun(Activity a, Dialog d) {
        d.findViewById(R.id.tv_confirm).performClick();
        Activity run = Screens.follow(a, 1);
        Screens.idle(10);
        // Ten seconds of looper time must take both the percent label and the bar to 100.
        assertEquals("100%", Screens.text(run, R.id.cpu_pb_tv));
        assertEquals(100, ((ProgressBar) run.findViewById(R.id.cpu_pb)).getProgress());
        return run;
    }

    /** Glide decodes on its own threads and posts back: run the main looper until the image holds a GIF. */
    private static GifDrawable gif(ImageView view) throws Exception {
        // Up to 100 passes of 100 ms looper time and 20 ms real sleep. If the view is still empty,
        // null is returned; any other drawable makes the cast fail.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof GifDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return (GifDrawable) view.getDrawable();
    }

    private static void back(Activity a) {
        a.findViewById(R.id.back).performClick();
        // The back view must finish the screen at once, without any looper time passing.
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeTabShowsDeviceValuesPlaysGifOnceAndOpensOneKeyCooling() throws Exception {
        // 64 GB total and 16 GB free; the home tab must show free over total, and the battery at
        // 73%.
        Screens.device(64 * GB, 16 * GB, 73);
        Activity main = agreeToMain();
        String texts = Screens.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("手机内存  " + size(16) + "/" + size(64)));
        assertTrue(texts, texts.contains("电池电量剩余  73%"));
        GifDrawable gif = gif(main.findViewById(R.id.home_iv));
        gif.setVisible(true, false); // Robolectric keeps windows hidden: show it as a screen would
        int shown = 0;
        // Sampling every 100 ms of looper time cannot skip a frame. The GIF stopping within the
        // loop, with no more distinct indices than it has frames, is how a single play is
        // detected.
        for (int i = 0, last = -1; i < 100 && gif.isRunning(); i++) { // frames are 400 ms apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (gif.getFrameIndex() != last) shown++;
            last = gif.getFrameIndex();
        }
        assertFalse(gif.isRunning());
        assertTrue(shown <= gif.getFrameCount()); // one loop, not two
        assertTrue(tap(main, "一键降温") instanceof OneKeypadCoolingActivity);
    }

    @Test
    public void oneKeyCoolingSwaysAsksAnAdAndTurnsBlueOnlyAfterAFullRun() {
        Activity one = tap(agreeToMain(), "一键降温");
        TextView temp = one.findViewById(R.id.temperate_text);
        View needle = one.findViewById(R.id.onekey_temperate_point);
        // The temperature starts at 50 with the needle at 193 degrees. After 5 s it reads 55 and
        // 206, so those five units turn the needle 13 degrees.
        assertEquals("50", temp.getText().toString());
        assertEquals(193f, needle.getRotation(), 0);
        Screens.idle(5);
        assertEquals("55", temp.getText().toString());
        assertEquals(206f, needle.getRotation(), 0);
        // The text colour before any full run is kept as the red reference for later comparisons.
        int red = temp.getCurrentTextColor();

        // Cancelling closes the confirm dialog and starts no screen.
        adThenConfirm(one, "立即降温", "确认进行降温").findViewById(R.id.tv_cancel).performClick();
        assertNull(confirm(one, null));
        assertNull(shadowOf(one).getNextStartedActivity());

        int blue = one.getColor(R.color.color_478BFF);
        // A 5 s run stops at 50%, and coming back leaves text, unit and top background red. A 10 s
        // run reaches 100% and turns all three blue.
        for (int seconds : new int[]{5, 10}) {
            adThenConfirm(one, "立即降温", "确认进行降温").findViewById(R.id.tv_confirm).performClick();
            Intent started = shadowOf(one).getNextStartedActivity();
            Activity run = Screens.open(started);
            assertTrue(run instanceof OneKeypadCoolingTemperateActivity);
            assertEquals("0%", Screens.text(run, R.id.cpu_pb_tv));
            Screens.idle(seconds);
            assertEquals(seconds * 10 + "%", Screens.text(run, R.id.cpu_pb_tv));
            back(run);
            // The run screen's result code is handed back to the first screen with receiveResult,
            // which is what triggers the colour change checked below.
            shadowOf(one).receiveResult(started, shadowOf(run).getResultCode(), null);
            int color = seconds == 10 ? blue : red;
            assertEquals(color, temp.getCurrentTextColor());
            assertEquals(color, ((TextView) one.findViewById(R.id.temperate_text_unit)).getCurrentTextColor());
            assertEquals(seconds == 10 ? R.drawable.onekey_cooling_blue : R.drawable.onekey_cooling_red,
                    shadowOf(one.findViewById(R.id.onekey_top_layout).getBackground()).getCreatedFromResId());
        }
        back(one);
    }

    @Test
    public void coolingTabEntriesOpenTheirScreensAndTheFeedAdAnswersIntoItsFrame() {
        FragmentActivity main = (FragmentActivity) agreeToMain();
        Screens.find(main, "降温").performClick();
        ViewGroup frame = main.getSupportFragmentManager().findFragmentByTag(CoolingFragment.ID).requireView().findViewById(R.id.frameLayout);
        // A throwaway child in the feed-ad frame; zero children one second later shows that the
        // ad's answer emptied the frame.
        frame.addView(new View(main));
        Screens.idle(1);
        assertEquals(0, frame.getChildCount());
        assertTrue(tap(main, "CPU降温") instanceof CpuTemperatureActivity);
        assertTrue(tap(main, "内存加速") instanceof MemoryAccelerateActivity);
        assertTrue(tap(main, "充电加速") instanceof ChargeAccelerateActivity);
    }

    /**
     * Opens the cooling tab on a fresh main screen, taps the named entry and returns the screen it
     * started.
     */
    private static Activity coolingEntry(String entry) {
        Activity main = agreeToMain();
        Screens.find(main, "降温").performClick();
        return tap(main, entry);
    }

    @Test
    public void cpuCoolingConfirmsRunsToTheEndGifAndGoesBack() throws Exception {
        Activity cpu = coolingEntry("CPU降温");
        // No loading dialog is asserted for this screen; confirm waits a second and then expects
        // the dialog.
        Screens.find(cpu, "立即降温").performClick();
        Activity run = confirmAndRun(cpu, confirm(cpu, "确认进行降温"));
        assertTrue(run instanceof CpuTemperatureingActivity);
        assertNotNull(gif(run.findViewById(R.id.cpuIv)));
        back(run);
    }

    @Test
    public void confirmDialogComesBackWithItsTitleAfterARestart() {
        // Built directly, without the consent flow, so only this screen's own save and restore is
        // tested.
        ActivityController<CpuTemperatureActivity> cpu = Robolectric.buildActivity(CpuTemperatureActivity.class).setup();
        Screens.find(cpu.get(), "立即降温").performClick();
        assertNotNull(confirm(cpu.get(), "确认进行降温"));
        Bundle state = new Bundle();
        // The state is saved while the dialog is showing, and the activity is then taken down
        // through pause, stop and destroy.
        cpu.saveInstanceState(state).pause().stop().destroy();
        // The new instance restored from that bundle must show the confirm dialog again with the
        // same title, and cancel must still close it.
        Activity again = Robolectric.buildActivity(CpuTemperatureActivity.class).setup(state).get();
        confirm(again, "确认进行降温").findViewById(R.id.tv_cancel).performClick();
        assertNull(confirm(again, null));
    }

    @Test
    public void memoryShowsStorageAndEveryAdOutcomeLeadsToTheOptimisation() {
        Screens.device(64 * GB, 16 * GB, 50);
        Activity mem = coolingEntry("内存加速");
        // 64 GB total with 16 GB free gives 48 GB used, and a bar at 48 / 64 = 75%.
        assertEquals(size(48), Screens.text(mem, R.id.memory_size_used));
        assertEquals("|  " + size(64), Screens.text(mem, R.id.total_size));
        assertEquals("已用:" + size(48), Screens.text(mem, R.id.memory_use));
        assertEquals("未用" + size(16), Screens.text(mem, R.id.memory_unused));
        assertEquals("全部" + size(64), Screens.text(mem, R.id.memory_total));
        assertEquals(75, ((ProgressBar) mem.findViewById(R.id.memory_pb)).getProgress());
        // The listener is driven by hand to check each ad outcome: a skip and a success must each
        // bring up the memory confirm dialog, which is cancelled each time.
        MemoryAccelerateAdListener outcome = new MemoryAccelerateAdListener((MemoryAccelerateActivity) mem);
        outcome.skip();
        confirm(mem, "确认进行内存优化").findViewById(R.id.tv_cancel).performClick();
        outcome.success();
        confirm(mem, "确认进行内存优化").findViewById(R.id.tv_cancel).performClick();

        // Then the full path: tap, loading dialog, confirm and a ten-second run.
        Activity run = confirmAndRun(mem, adThenConfirm(mem, "立即优化", "确认进行内存优化"));
        assertTrue(run instanceof MemoryAccelerateingActivity);
        assertEquals("优化完成", Screens.text(run, R.id.title));
        assertEquals(View.INVISIBLE, run.findViewById(R.id.memory_msg).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.success_tip).getVisibility());
        // The optional space lets both "120MB" and "120 MB" match; the amount must lie between 10
        // and 209.
        Matcher m = Pattern.compile("已成功清除缓存(\\d+) ?MB").matcher(Screens.text(run, R.id.success_tip));
        assertTrue(m.matches());
        int n = Integer.parseInt(m.group(1));
        assertTrue(n >= 10 && n <= 209);
    }

    @Test
    public void chargeShowsBatteryIgnoresAnAdSkipAndRunsTo100() {
        Screens.device(64 * GB, 16 * GB, 70);
        Activity charge = coolingEntry("充电加速");
        // At a battery level of 70%, the battery line repeats the percent and the forecast must
        // read 30 minutes.
        assertEquals("电量状态 70%", Screens.text(charge, R.id.battery));
        assertEquals("预计充满 30分钟", Screens.text(charge, R.id.charge_forecast));
        // Unlike the memory screen, a skipped ad here must not bring up the confirm dialog.
        new ChargeAccelerateAdListener((ChargeAccelerateActivity) charge).skip();
        assertNull(confirm(charge, null));

        Activity run = confirmAndRun(charge, adThenConfirm(charge, "立即加速", "确认进行充电优化"));
        assertTrue(run instanceof ChargeAccelerateingActivity);
        // The finished charge run hides the progress number and its unit.
        assertEquals(View.GONE, run.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, run.findViewById(R.id.progress_unit).getVisibility());
    }
}

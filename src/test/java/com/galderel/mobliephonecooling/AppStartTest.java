/*
 * Checks the app's first start and its manifest under Robolectric; the base class resets the app's
 * statics after each test. One test goes from the launcher through the consent dialog to
 * MainActivity and taps each tab. The other opens each declared activity by explicit intent.
 */
package com.galderel.mobliephonecooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.galderel.mobliephonecooling.fragment.CoolingFragment;
import com.galderel.mobliephonecooling.fragment.HomeFragment;
import com.galderel.mobliephonecooling.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void firstStartShowsConsentAndAgreeLeadsToMainWithThreeTabs() {
        Activity splash = Screens.open(Screens.launcherIntent());
        // One main-looper second after the splash opens, the consent dialog must already be
        // showing, and its text must include the privacy-policy title.
        assertTrue(Screens.texts(Screens.shownDialog().getWindow().getDecorView()).contains("《隐私政策》"));
        Screens.find(Screens.shownDialog(), "同意").performClick();
        MainActivity main = (MainActivity) Screens.follow(splash, 5);
        assertTrue(splash.isFinishing());
        for (String tab : new String[]{"首页", "降温", "我的"}) Screens.find(main, tab).performClick();
        // Each tab tap leaves its fragment in the manager under its ID tag, so all three are
        // found. The mine tab, tapped last, must be the visible one.
        for (String tag : new String[]{HomeFragment.ID, CoolingFragment.ID, MineFragment.ID}) {
            assertNotNull(tag, main.getSupportFragmentManager().findFragmentByTag(tag));
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MineFragment.ID).isVisible());
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        // Pins the manifest's activity count at 13, so adding or removing an activity fails here
        // first.
        assertEquals(13, activities.length);
        for (ActivityInfo info : activities) {
            // The explicit intent skips the splash and consent flow, so each screen must build on
            // a fresh app by itself.
            Activity activity = Screens.open(new Intent().setClassName(pkg, info.name));
            assertNotNull(info.name, activity.getWindow().getDecorView());
        }
    }
}

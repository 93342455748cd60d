package com.galderel.mobliephonecooling;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.calsalix.lib_track.TrackManager;
import com.calsalix.lib_track.bean.HeadConfig;
import com.github.gzuliyujiang.oaid.b;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new MyApplication for each test but keeps statics between tests of one run:
 * each test ends by putting the app's statics back as a fresh process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetStatics() throws Exception {
        set(MyApplication.class, null, "mInstance", null);
        set(MyApplication.class, null, "userInfo", null);
        set(MyApplication.class, null, "userId", null);
        MyApplication.innerADMap.clear();
        MyApplication.oaId = "";
        MyApplication.isBackground = false;
        b.a = false;
        MyApplication.api = null;
        UMConfigure.isInit = false;
        set(UMConfigure.class, null, "isFinish", false);
        set(com.bytedance.msdk.api.v2.GMMediationAdSdk.class, null, "config", null);
        TrackManager tracker = TrackManager.getInstance();
        for (String name : new String[]{"mSwitchValue", "mSplashStatus"}) set(TrackManager.class, tracker, name, "");
        set(TrackManager.class, tracker, "mReportEnable", false);
        set(TrackManager.class, tracker, "mReportAdEnable", false);
        set(TrackManager.class, tracker, "mTrackSwitchCallback", null);
        tracker.mContext = null;
        set(TrackManager.class, tracker, "mHeaderConfig", new HeadConfig());
        Glide.tearDown();
    }

    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The app's preferences file (SharePreferenceUtils), to store values as the app would find them. */
    static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mobliephonecooling", 0).edit();
    }

    static void store(String key, String json) {
        prefs().putString(key, json).commit();
    }

    /** First start from the launcher: the consent dialog, 同意, and the screen the app goes on to. */
    static Activity agreeToMain() {
        Activity splash = Screens.open(Screens.launcherIntent());
        Dialog dialog = Screens.shownDialog();
        Screens.find(dialog, "同意").performClick();
        return Screens.follow(splash, 5);
    }
}

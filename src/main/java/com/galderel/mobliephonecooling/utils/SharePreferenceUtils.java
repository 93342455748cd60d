/*
 * Wraps one private SharedPreferences file with typed getters and setters. Simple values go under
 * plain keys, while beans pass through getBean, which parses the stored JSON with a fresh Gson on
 * each call. Writes use apply, so they reach disk asynchronously but are visible to readers in the
 * same process at once. The two config getters never return null; getUserInfo can.
 */
package com.galderel.mobliephonecooling.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galderel.mobliephonecooling.bean.ADConfigInfo;
import com.galderel.mobliephonecooling.bean.MyAppServerConfigInfo;
import com.galderel.mobliephonecooling.bean.UserInfo;
import com.google.gson.Gson;

/**
 * All of the app's stored values, in one preferences file; beans are kept as Gson JSON.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "mobliephonecooling";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_APP_START = "appStart";
    public static final String KEY_AD_CONFIG = "adConfigInfo";
    public static final String KEY_SYSTEM_CONFIG = "systemConfigInfo";
    public static final String KEY_LOGIN_STATUS = "loginStatus";
    public static final String KEY_STRONG_TIME = "strongTime";
    public static final String KEY_PROTECT_TIME = "protectTime";
    public static final String KEY_FIRST_PROTECT_TIME = "firstProtectTime";

    /**
     * Called on every access; the platform caches the instance per file name, so repeated calls
     * return the same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static <T> T getBean(Context context, String key, Class<T> type) {
        String json = sp(context).getString(key, "");
        // A missing or empty entry reads as null without reaching Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
    }

    public static String getUserId(Context context) {
        // Empty string until an id has been saved.
        return sp(context).getString(KEY_USER_ID, "");
    }

    public static void saveUserId(Context context, String userId) {
        sp(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * Null when nothing is stored.
     */
    public static UserInfo getUserInfo(Context context) {
        return getBean(context, KEY_USER_INFO, UserInfo.class);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Null is written as an empty string, which getUserInfo then reads back as null.
        sp(context).edit().putString(KEY_USER_INFO, userInfo == null ? "" : new Gson().toJson(userInfo)).apply();
    }

    /**
     * True once the user agreed to the privacy policy.
     */
    public static boolean getAppStart(Context context) {
        // False on first run and until saveAppStart(true) is called.
        return sp(context).getBoolean(KEY_APP_START, false);
    }

    public static void saveAppStart(Context context, boolean agreed) {
        sp(context).edit().putBoolean(KEY_APP_START, agreed).apply();
    }

    public static ADConfigInfo getADConfigInfo(Context context) {
        ADConfigInfo info = getBean(context, KEY_AD_CONFIG, ADConfigInfo.class);
        // A missing entry yields a new default object, so callers such as GMAdManagerHolder chain
        // calls on it without null checks.
        return info == null ? new ADConfigInfo() : info;
    }

    public static MyAppServerConfigInfo getSystemConfigInfo(Context context) {
        MyAppServerConfigInfo info = getBean(context, KEY_SYSTEM_CONFIG, MyAppServerConfigInfo.class);
        // Same default rule; ADPlayerUtils and FeedAdUtils call switch methods directly on the
        // result.
        return info == null ? new MyAppServerConfigInfo() : info;
    }

    public static boolean getLoginStatus(Context context) {
        return sp(context).getBoolean(KEY_LOGIN_STATUS, false);
    }

    public static void saveLoginStatus(Context context, boolean loggedIn) {
        sp(context).edit().putBoolean(KEY_LOGIN_STATUS, loggedIn).apply();
    }

    public static long getStrongTime(Context context) {
        // Each of the three time getters returns 0 when its key was never written.
        return sp(context).getLong(KEY_STRONG_TIME, 0);
    }

    public static long getProtectTime(Context context) {
        return sp(context).getLong(KEY_PROTECT_TIME, 0);
    }

    public static long getFirstProtectTime(Context context) {
        return sp(context).getLong(KEY_FIRST_PROTECT_TIME, 0);
    }
}

/*
 * Forwards ad click and show events to the SN SDK, logging each through TrackLog first.
 */
package com.calsalix.lib_track.utils;

import android.view.View;

import com.calsalix.lib_track.AdPlatform;
import com.sntech.ads.SNAdSdk;

/**
 * @function 向 SN 广告上报 SDK（TrackManager.initAd 启动）报告点击和展示
 */
public class Utils {
    private static final String TAG = "Track-Utils";

    public static void clickAd(String adId, AdPlatform adPlatform) {
        TrackLog.d(TAG, "clickAd: " + adId + ", " + adPlatform);
        // The platform goes as its enum constant name, e.g. CSJ is sent as "CSJ", since AdPlatform
        // does not override toString.
        SNAdSdk.onAdClick(adId, adPlatform.toString());
    }

    public static void showAd(View view, String adId, AdPlatform adPlatform, String ecpm) {
        TrackLog.d(TAG, "showAd: " + adId + ", " + adPlatform + ", " + ecpm);
        SNAdSdk.onAdShow(adId, adPlatform.toString(), ecpm);
    }
}

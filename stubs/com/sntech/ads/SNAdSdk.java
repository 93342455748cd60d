// Stand-in for the SN ad-report SDK (com.sntech.ads), not served by any registry here. The real
// SDK sends ad clicks and shows to its vendor; this one keeps its config and records and logs the
// reports it is given.
package com.sntech.ads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SNAdSdk {
    private static final String TAG = "SNAdSdk";
    private static boolean privacyAgreed;
    private static SNAdConfig config;
    private static Application application;
    private static final List<Report> reports = new ArrayList<>();

    /** One ad event handed to the SDK: kind is "click" or "show"; ecpm is "" for a click. */
    public static class Report {
        public final String kind, adId, platform, ecpm;

        Report(String kind, String adId, String platform, String ecpm) {
            this.kind = kind;
            this.adId = adId;
            this.platform = platform;
            this.ecpm = ecpm;
        }

        @Override
        public String toString() {
            return kind + "{adId='" + adId + "', platform='" + platform + "', ecpm='" + ecpm + "'}";
        }
    }

    public static void updatePrivacyAgreed(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void onApplicationAttachBaseContext(Context context, SNAdConfig adConfig) {
        config = adConfig;
        Log.d(TAG, "config: " + adConfig);
    }

    public static void onApplicationCreate(Application app) {
        application = app;
        Log.d(TAG, "started: " + isStarted());
    }

    /** Started once configured and created with the user's consent. */
    public static boolean isStarted() {
        return privacyAgreed && config != null && application != null;
    }

    public static SNAdConfig getConfig() {
        return config;
    }

    public static void onAdClick(String adId, String platform) {
        record(new Report("click", adId, platform, ""));
    }

    public static void onAdShow(String adId, String platform, String ecpm) {
        record(new Report("show", adId, platform, ecpm));
    }

    /** The reports taken so far, oldest first. */
    public static synchronized List<Report> getReports() {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }

    private static synchronized void record(Report report) {
        if (!isStarted()) {
            Log.w(TAG, "not started, dropped: " + report);
            return;
        }
        reports.add(report);
        Log.d(TAG, "report #" + reports.size() + ": " + report);
    }
}

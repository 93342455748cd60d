/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves. With no ad network behind it, nothing is fetched: initialize keeps the config and preload
 * keeps the last requests. */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static GMAdConfig config;
    private static final List<GMPreloadRequestInfo> preloads = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }

    /** True once initialize was called. */
    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void preload(Activity activity, List<GMPreloadRequestInfo> infos, int parallelNum, int requestIntervalS) {
        preloads.clear();
        preloads.addAll(infos);
    }
}

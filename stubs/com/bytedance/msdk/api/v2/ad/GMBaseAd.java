/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: what
 * every ad object shares. With no ad network behind it, no ad ever loads or shows; each answer is
 * posted to the main looper, never given inside the call. */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

public abstract class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    protected AdError noAd() {
        return new AdError(AdError.ERROR_CODE_NO_AD, "no ad for " + adUnitId);
    }

    /** Network and price of the ad on screen; null, as none is ever shown. */
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}

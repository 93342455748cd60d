/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: splash ad. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener l) {
        listener = l;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback cb) {
        later(() -> cb.onSplashAdLoadFail(noAd()));
    }

    /** Nothing was loaded, so the listener (if still set) hears onAdShowFail. */
    public void showAd(ViewGroup container) {
        later(() -> {
            if (listener != null) listener.onAdShowFail(noAd());
        });
    }

    public void destroy() {
        listener = null;
    }
}

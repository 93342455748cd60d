/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: interstitial ad. */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener l) {
        listener = l;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback cb) {
        later(() -> cb.onInterstitialFullLoadFail(noAd()));
    }

    /** Nothing was loaded, so the listener hears onInterstitialFullShowFail. */
    public void showAd(Activity activity) {
        later(() -> {
            if (listener != null) listener.onInterstitialFullShowFail(noAd());
        });
    }
}

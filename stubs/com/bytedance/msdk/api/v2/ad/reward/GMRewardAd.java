/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: reward video ad. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener l) {
        listener = l;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback cb) {
        later(() -> cb.onRewardVideoLoadFail(noAd()));
    }

    /** Nothing was loaded, so the listener hears onRewardedAdShowFail. */
    public void showRewardAd(Activity activity) {
        later(() -> {
            if (listener != null) listener.onRewardedAdShowFail(noAd());
        });
    }
}

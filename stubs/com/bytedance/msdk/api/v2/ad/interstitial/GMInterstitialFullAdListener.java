/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves. */
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError e);

    void onInterstitialFullClick();

    void onInterstitialFullClosed();
}

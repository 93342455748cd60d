/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves. */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError e);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}

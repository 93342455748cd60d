/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves. */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError e);

    void onRewardVideoAdLoad();
}

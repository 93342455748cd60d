/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves. */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError e);

    void onRewardClick();

    /** The user has earned the reward. */
    void onRewardVerify();

    void onRewardedAdClosed();
}

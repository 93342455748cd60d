/*
 * Asks the mediation SDK for a single native ad whose width is the screen width in dp. When it
 * arrives, the ad's express view replaces whatever the container held, and the show is reported
 * through Utils.postAd.
 */
package com.galderel.mobliephonecooling.adUtils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;

import java.util.List;

/**
 * Fills a container with a native feed ad when the stored config allows it. The answer comes later
 * on the main thread; on failure the container is left empty.
 */
public class FeedAdUtils {
    private final Activity activity;

    public FeedAdUtils(Activity activity) {
        this.activity = activity;
    }

    public void showAD(final FrameLayout container, String adId) {
        if (!SharePreferenceUtils.getSystemConfigInfo(activity).canShowFeedAd()) {
            return;
        }
        // The width is in dp, truncated to int, with height 0; e.g. 1080 px at density 2.75 gives
        // 392.
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setImageAdSize((int) UIUtils.getScreenWidthDp(activity), 0)
                .setAdCount(1)
                .build();
        new GMUnifiedNativeAd(activity, adId).loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Clearing first drops an earlier ad, so a repeated load does not stack views.
                container.removeAllViews();
                // Only the first entry is used, matching setAdCount(1).
                GMNativeAd ad = ads.get(0);
                container.addView(ad.getExpressView());
                // The first code differs per ad kind (1 here, 3 for reward, 4 for interstitial in
                // ADPlayerUtils); the second is 0 on show and 1 on click.
                Utils.postAd(container, ad.getShowEcpm(), 1, 0);
            }

            @Override
            public void onAdLoadedFail(AdError e) {
                // A failed reload also clears the container, so an old ad does not stay.
                container.removeAllViews();
            }
        });
    }
}

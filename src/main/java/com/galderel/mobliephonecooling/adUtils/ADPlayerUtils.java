package com.galderel.mobliephonecooling.adUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.galderel.mobliephonecooling.MyApplication;
import com.galderel.mobliephonecooling.dialog.LoadingAdDialog;
import com.galderel.mobliephonecooling.interceptors.ADSDKListener;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;

/**
 * Plays reward videos and interstitials on one activity, within the stored system config. Every
 * listener callback comes later on the main thread, never inside the show call.
 */
public class ADPlayerUtils {
    private final Activity activity;
    /** Interstitial listener, read when a callback arrives, so it may be set after the show call. */
    private ADSDKListener listener;

    public ADPlayerUtils(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ADSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Reward video: error when it cannot load or show, success when closed after the reward, skip
     * when closed without it. With video ads turned off, success.
     */
    public void showAD(final ADSDKListener l) {
        if (!SharePreferenceUtils.getSystemConfigInfo(activity).canShowVideoAD()) {
            new Handler(Looper.getMainLooper()).post(l::success);
            return;
        }
        final LoadingAdDialog dialog = new LoadingAdDialog(activity);
        final GMRewardAd ad = new GMRewardAd(activity, SharePreferenceUtils.getADConfigInfo(activity).getEncourageId());
        ad.setRewardAdListener(new GMRewardedAdListener() {
            private boolean rewarded;

            @Override
            public void onRewardedAdShow() {
                Utils.postAd(null, ad.getShowEcpm(), 3, 0);
            }

            @Override
            public void onRewardedAdShowFail(AdError e) {
                l.error();
            }

            @Override
            public void onRewardClick() {
                Utils.postAd(null, ad.getShowEcpm(), 3, 1);
            }

            @Override
            public void onRewardVerify() {
                rewarded = true;
            }

            @Override
            public void onRewardedAdClosed() {
                if (rewarded) {
                    l.success();
                } else {
                    l.skip();
                }
            }
        });
        ad.loadAd(new GMAdSlotRewardVideo.Builder().setOrientation(1).build(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError e) {
                dialog.dismiss();
                l.error();
            }

            @Override
            public void onRewardVideoAdLoad() {
                dialog.dismiss();
                ad.showRewardAd(activity);
            }
        });
    }

    /**
     * Interstitial for this screen, at most once until the screen is destroyed (the key is removed
     * from MyApplication.innerADMap then).
     */
    public void showInnerFullAd(String adId) {
        String key = activity.getLocalClassName();
        if (!SharePreferenceUtils.getSystemConfigInfo(activity).canShowInnerAD() || MyApplication.innerADMap.containsKey(key)) {
            return;
        }
        MyApplication.innerADMap.put(key, true);
        loadInner(adId);
    }

    /**
     * Interstitial for the app-wide timer: error when it cannot show (also when turned off, so the
     * timer keeps running), success when closed.
     */
    public void showInnerFullAdForWholeAPP(String adId) {
        if (SharePreferenceUtils.getSystemConfigInfo(activity).canShowInnerAD()) {
            loadInner(adId);
        } else {
            new Handler(Looper.getMainLooper()).post(this::innerError);
        }
    }

    private void innerError() {
        if (listener != null) {
            listener.error();
        }
    }

    private void loadInner(String adId) {
        final GMInterstitialFullAd ad = new GMInterstitialFullAd(activity, adId);
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                Utils.postAd(null, ad.getShowEcpm(), 4, 0);
            }

            @Override
            public void onInterstitialFullShowFail(AdError e) {
                innerError();
            }

            @Override
            public void onInterstitialFullClick() {
                Utils.postAd(null, ad.getShowEcpm(), 4, 1);
            }

            @Override
            public void onInterstitialFullClosed() {
                if (listener != null) {
                    listener.success();
                }
            }
        });
        ad.loadAd(new GMAdSlotInterstitialFull.Builder().setOrientation(1).build(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError e) {
                innerError();
            }

            @Override
            public void onInterstitialFullAdLoad() {
                ad.showAd(activity);
            }
        });
    }
}

/*
 * Runs the splash screen for cold and hot starts. Once consent is stored, onCreate calls getOaid,
 * which records consent, requests the OAID in the background and, if the system config allows a
 * screen ad, loads one and shows it in the splash container. Every way the ad path can end (load
 * failure, timeout, show failure, skip and dismiss) calls goNext. goNext opens MainActivity on a
 * cold start and then finishes. isHotStart, read from the intent in initData, decides that last
 * step.
 */
package com.galderel.mobliephonecooling.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.gyf.immersionbar.ImmersionBar;
import com.galderel.mobliephonecooling.MainActivity;
import com.galderel.mobliephonecooling.MyApplication;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.UIUtils;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

/**
 * 开屏页
 * */
public class SplashActivity extends BaseActivity {
    /**
     * Intent extra key shared by launcher and initData; both must use it for the hot-start flag to
     * arrive.
     */
    private static final String EXTRA_HOT_START = "isHotStart";
    private boolean isHotStart;
    /**
     * Held so the listener can read the ECPM and onDestroy can destroy it; it stays null when no
     * ad is requested.
     */
    private GMSplashAd splashAd;

    /**
     * Starts the splash screen again on return from the background; when done it just finishes.
     */
    public static void launcher(Activity activity, boolean isHotStart) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_HOT_START, isHotStart);
        activity.startActivity(intent);
    }

    /**
     * Splash screen: applies the immersion bar calls after super.onCreate. With consent stored it
     * goes on by itself; otherwise the privacy dialog of MyApplication calls getOaid on agree.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        if (SharePreferenceUtils.getAppStart(this)) {
            getOaid();
        }
    }

    /**
     * Runs after consent: stores it, asks for the OAID, then shows a splash ad when the stored
     * config allows one, and goes on when it ends or fails.
     */
    public void getOaid() {
        SharePreferenceUtils.saveAppStart(this, true);
        // The OAID arrives asynchronously into MyApplication.oaId; the ad decision below does not
        // wait for it, and an error is only printed.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                MyApplication.oaId = result;
            }

            @Override
            public void onOAIDGetError(Exception error) {
                System.out.println("SplashActivity==========OAID: " + error.getMessage());
            }
        });
        if (SharePreferenceUtils.getSystemConfigInfo(this).canShowScreenAD()) {
            showSplashAd();
        } else {
            goNext();
        }
    }

    private void showSplashAd() {
        FrameLayout container = fvbi(R.id.splash_container);
        // The splash slot id comes from the stored ad config.
        splashAd = new GMSplashAd(this, SharePreferenceUtils.getADConfigInfo(this).getScreenId());
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                // Both reports pass the container and the shown ECPM and differ only in the last
                // argument: 1 for a click, 0 for a show.
                Utils.postAd(container, splashAd.getShowEcpm(), 0, 1);
            }

            @Override
            public void onAdShow() {
                Utils.postAd(container, splashAd.getShowEcpm(), 0, 0);
            }

            @Override
            public void onAdShowFail(AdError e) {
                goNext();
            }

            @Override
            public void onAdSkip() {
                goNext();
            }

            @Override
            public void onAdDismiss() {
                goNext();
            }
        });
        // Requests an ad the size of the screen and gives up after 3000 ms, which ends in
        // onAdLoadTimeout and then goNext.
        GMAdSlotSplash slot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(this), UIUtils.getScreenHeight(this))
                .setTimeOut(3000).build();
        splashAd.loadAd(slot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError e) {
                goNext();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The ad is shown only after a successful load, and from then on the listener set
                // above drives navigation.
                splashAd.showAd(container);
            }

            @Override
            public void onAdLoadTimeout() {
                goNext();
            }
        });
    }

    /**
     * Cold start goes on to MainActivity; a hot start goes back to where the user was.
     */
    private void goNext() {
        // Several callbacks can lead here; after the first finish() later calls return early, so
        // MainActivity is started at most once.
        if (isFinishing()) {
            return;
        }
        if (!isHotStart) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // A missing extra counts as a cold start.
        isHotStart = getIntent().getBooleanExtra(EXTRA_HOT_START, false);
    }

    @Override
    public void initView() {

    }
}

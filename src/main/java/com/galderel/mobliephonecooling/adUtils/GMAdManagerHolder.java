package com.galderel.mobliephonecooling.adUtils;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;

/**
 * Starts the ad SDK (MyApplication.initSdk, once per process) with the app id from the stored ad
 * config.
 */
public class GMAdManagerHolder {

    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(SharePreferenceUtils.getADConfigInfo(context).getAppId())
                .setAppName(context.getString(R.string.app_name))
                .build());
    }
}

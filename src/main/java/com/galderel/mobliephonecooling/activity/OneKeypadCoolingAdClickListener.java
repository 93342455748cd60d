/*
 * Cooling-button listener for OneKeypadCoolingActivity: each tap plays an ad through a new
 * ADPlayerUtils and then opens the confirm dialog.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;

import com.galderel.mobliephonecooling.adUtils.ADPlayerUtils;
import com.galderel.mobliephonecooling.interceptors.ADSDKListener;

public final class OneKeypadCoolingAdClickListener implements View.OnClickListener {
    public final OneKeypadCoolingActivity activity;

    @Override
    public final void onClick(View v) {
        // Whether the ad succeeds or fails, the user still reaches the confirm dialog; a skip does
        // nothing, so the user has to tap again.
        new ADPlayerUtils(activity).showAD(new ADSDKListener() {
            @Override
            public void error() {
                activity.showConfirmDialog();
            }

            @Override
            public void success() {
                activity.showConfirmDialog();
            }

            @Override
            public void skip() {
            }
        });
    }

    public OneKeypadCoolingAdClickListener(OneKeypadCoolingActivity activity) {
        this.activity = activity;
    }
}

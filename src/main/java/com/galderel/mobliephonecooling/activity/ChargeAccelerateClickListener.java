package com.galderel.mobliephonecooling.activity;

import android.view.View;

import com.galderel.mobliephonecooling.adUtils.ADPlayerUtils;

/**
 * Each tap builds a new ADPlayerUtils; what happens after the ad is left to
 * ChargeAccelerateAdListener.
 */
public final class ChargeAccelerateClickListener implements View.OnClickListener {
    public final ChargeAccelerateActivity activity;

    @Override
    public final void onClick(View v) {
        new ADPlayerUtils(activity).showAD(new ChargeAccelerateAdListener(activity));
    }

    public ChargeAccelerateClickListener(ChargeAccelerateActivity activity) {
        this.activity = activity;
    }
}

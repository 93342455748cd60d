package com.galderel.mobliephonecooling.activity;

import android.view.View;

import com.galderel.mobliephonecooling.adUtils.ADPlayerUtils;

/**
 * Each tap plays an ad through a new ADPlayerUtils; the next step is handled by
 * MemoryAccelerateAdListener.
 */
public final class MemoryAccelerateAdClickListener implements View.OnClickListener {
    public final MemoryAccelerateActivity activity;

    @Override
    public final void onClick(View v) {
        new ADPlayerUtils(activity).showAD(new MemoryAccelerateAdListener(activity));
    }

    public MemoryAccelerateAdClickListener(MemoryAccelerateActivity activity) {
        this.activity = activity;
    }
}

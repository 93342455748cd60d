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
    public final void onClick(View it) {
        MemoryAccelerateActivity memoryAccelerateActivity = this.activity;
        new ADPlayerUtils(memoryAccelerateActivity).showAD(new MemoryAccelerateAdListener(memoryAccelerateActivity));
    }

    public MemoryAccelerateAdClickListener(MemoryAccelerateActivity activity) {
        this.activity = activity;
    }
}

/*
 * Back-button listener for MemoryAccelerateingActivity; a tap just finishes the activity it was
 * built with, without setting any result.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;

public final class MemoryAccelerateingBackListener implements View.OnClickListener {
    public final MemoryAccelerateingActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public MemoryAccelerateingBackListener(MemoryAccelerateingActivity activity) {
        this.activity = activity;
    }
}

/*
 * Back-button listener for CpuTemperatureingActivity; a tap just finishes the activity it was
 * built with, without setting any result.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;

public final class CpuTemperatureingBackListener implements View.OnClickListener {
    public final CpuTemperatureingActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public CpuTemperatureingBackListener(CpuTemperatureingActivity activity) {
        this.activity = activity;
    }
}

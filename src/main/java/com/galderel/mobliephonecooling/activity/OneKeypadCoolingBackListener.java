/*
 * Back-button listener for OneKeypadCoolingActivity, set on the back view in initView; a tap
 * finishes the screen.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;

public final class OneKeypadCoolingBackListener implements View.OnClickListener {
    public final OneKeypadCoolingActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public OneKeypadCoolingBackListener(OneKeypadCoolingActivity activity) {
        this.activity = activity;
    }
}

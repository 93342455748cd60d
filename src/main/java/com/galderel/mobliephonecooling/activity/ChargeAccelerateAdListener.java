/*
 * Forwards ADSDKListener callbacks to ChargeAccelerateActivity. error and success both open its
 * confirm dialog, while skip does nothing, so a skip leaves the user on the current screen with no
 * dialog.
 */
package com.galderel.mobliephonecooling.activity;

import com.galderel.mobliephonecooling.interceptors.ADSDKListener;

public class ChargeAccelerateAdListener implements ADSDKListener {
    public final ChargeAccelerateActivity activity;

    public ChargeAccelerateAdListener(ChargeAccelerateActivity activity) {
        this.activity = activity;
    }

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
}

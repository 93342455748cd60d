/*
 * Forwards every ADSDKListener callback to MemoryAccelerateActivity.showConfirmDialog, so error,
 * skip and success all lead to the same confirm dialog. Unlike ChargeAccelerateAdListener, a skip
 * here still opens it.
 */
package com.galderel.mobliephonecooling.activity;

import com.galderel.mobliephonecooling.interceptors.ADSDKListener;

public class MemoryAccelerateAdListener implements ADSDKListener {
    public final MemoryAccelerateActivity activity;

    public MemoryAccelerateAdListener(MemoryAccelerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error() {
        activity.showConfirmDialog();
    }

    @Override
    public void skip() {
        activity.showConfirmDialog();
    }

    @Override
    public void success() {
        activity.showConfirmDialog();
    }
}

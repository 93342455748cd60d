package com.galderel.pdlib;

import android.view.View;

/**
 * Cancel button of the privacy dialog: closes it, then tells the host the user disagreed.
 */
public final class PrivacyCancelListener implements View.OnClickListener {
    private final PrivacyUtils privacyUtils;

    public PrivacyCancelListener(PrivacyUtils privacyUtils) {
        this.privacyUtils = privacyUtils;
    }

    @Override
    public void onClick(View v) {
        privacyUtils.dialog.dismiss();
        privacyUtils.listener.disagree();
    }
}

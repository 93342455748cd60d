package com.galderel.pdlib;

import android.view.View;

/**
 * Sure button of the privacy dialog: closes it, then tells the host the user agreed.
 */
public final class PrivacySureListener implements View.OnClickListener {
    private final PrivacyUtils privacyUtils;

    public PrivacySureListener(PrivacyUtils privacyUtils) {
        this.privacyUtils = privacyUtils;
    }

    @Override
    public void onClick(View v) {
        privacyUtils.dialog.dismiss();
        privacyUtils.listener.agree();
    }
}

package com.galderel.pdlib;

import android.view.View;

/**
 * Cancel button of the privacy dialog: closes it, then tells the host the user disagreed.
 */
public final class a implements View.OnClickListener {
    private final g dialog;

    public a(g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.b_3.dismiss();
        dialog.g_3.disagree();
    }
}

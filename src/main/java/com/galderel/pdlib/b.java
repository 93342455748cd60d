package com.galderel.pdlib;

import android.view.View;

/**
 * Sure button of the privacy dialog: closes it, then tells the host the user agreed.
 */
public final class b implements View.OnClickListener {
    private final g dialog;

    public b(g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.b_3.dismiss();
        dialog.g_3.agree();
    }
}

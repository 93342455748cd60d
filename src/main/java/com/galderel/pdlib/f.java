package com.galderel.pdlib;

import android.content.Context;

/**
 * The 《隐私政策》 link: opens the privacy-policy URL.
 */
public class f extends e {
    public f(g dialog, Context context) {
        super(dialog, context);
    }

    @Override
    String url() {
        return dialog.e;
    }
}

package com.galderel.pdlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The 《用户协议》 link: opens the user-agreement URL.
 */
public class e extends ClickableSpan {
    final g dialog;
    final Context context;

    public e(g dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    String url() {
        return dialog.d;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}

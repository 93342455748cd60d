/*
 * A clickable link that opens a URL taken from PrivacyUtils in an outside viewer; subclasses
 * change which URL by overriding url().
 */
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
public class UserAgreementSpan extends ClickableSpan {
    final PrivacyUtils privacyUtils;
    final Context context;

    public UserAgreementSpan(PrivacyUtils privacyUtils, Context context) {
        this.privacyUtils = privacyUtils;
        this.context = context;
    }

    /**
     * Read at click time, so a URL set on PrivacyUtils after the span is built is still used.
     */
    String url() {
        return privacyUtils.userAgreementUrl;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url()));
        // NEW_TASK lets the span start the viewer even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a call to super, the default link colour is not applied; only the underline is
        // set, and it is turned off.
        ds.setUnderlineText(false);
    }
}

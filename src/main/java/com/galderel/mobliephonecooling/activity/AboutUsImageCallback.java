/*
 * Lets the mediation test tool load its images through the app's ImageLoadUtils; each loadImage
 * call passes the URL and target view, with the About Us activity as context.
 */
package com.galderel.mobliephonecooling.activity;

import android.widget.ImageView;

import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.galderel.mobliephonecooling.utils.ImageLoadUtils;

public final class AboutUsImageCallback implements TTMediationTestTool.ImageCallBack {
    public final AboutUsActivity activity;

    @Override
    public final void loadImage(ImageView view, String url) {
        ImageLoadUtils.loadImage(this.activity, url, view);
    }

    public AboutUsImageCallback(AboutUsActivity activity) {
        this.activity = activity;
    }
}

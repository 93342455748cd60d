package com.galderel.pdlib;

import android.content.Context;

/**
 * The 《隐私政策》 link: opens the privacy-policy URL.
 */
public class PrivacyPolicySpan extends UserAgreementSpan {
    public PrivacyPolicySpan(PrivacyUtils privacyUtils, Context context) {
        super(privacyUtils, context);
    }

    @Override
    String url() {
        return privacyUtils.privacyUrl;
    }
}

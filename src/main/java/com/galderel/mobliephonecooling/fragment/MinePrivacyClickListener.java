/*
 * Opens WebViewActivity with 1 for the mine screen's privacy item, the same value the startup
 * dialog passes for its 《隐私政策》 link.
 */
package com.galderel.mobliephonecooling.fragment;

import android.view.View;

import com.galderel.mobliephonecooling.activity.WebViewActivity;

public final class MinePrivacyClickListener implements View.OnClickListener {
    public final MineFragment mineFragment;

    @Override
    public final void onClick(View view) {
        WebViewActivity.goWebView(this.mineFragment.getActivity(), 1);
    }

    public MinePrivacyClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }
}

/*
 * Opens WebViewActivity with 0 for the mine screen's user item, the same value the startup dialog
 * passes for its 《用户协议》 link.
 */
package com.galderel.mobliephonecooling.fragment;

import android.view.View;

import com.galderel.mobliephonecooling.activity.WebViewActivity;

public final class MineUserClickListener implements View.OnClickListener {
    public final MineFragment mineFragment;

    @Override
    public final void onClick(View view) {
        WebViewActivity.goWebView(this.mineFragment.getActivity(), 0);
    }

    public MineUserClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }
}

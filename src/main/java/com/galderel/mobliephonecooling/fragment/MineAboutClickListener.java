/*
 * Starts AboutUsActivity through the mine fragment's startActivity, using an explicit intent built
 * from the fragment's current activity. The fragment reference is fixed at construction.
 */
package com.galderel.mobliephonecooling.fragment;

import android.content.Intent;
import android.view.View;

import com.galderel.mobliephonecooling.activity.AboutUsActivity;

public final class MineAboutClickListener implements View.OnClickListener {
    public final MineFragment mineFragment;

    @Override
    public final void onClick(View v) {
        mineFragment.startActivity(new Intent(mineFragment.getActivity(), AboutUsActivity.class));
    }

    public MineAboutClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }
}

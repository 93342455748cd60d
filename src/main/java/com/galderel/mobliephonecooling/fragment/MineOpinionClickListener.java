/*
 * Starts SuggestionActivity through the mine fragment's startActivity, using an explicit intent
 * built from the fragment's current activity. The fragment reference is set once in the
 * constructor.
 */
package com.galderel.mobliephonecooling.fragment;

import android.content.Intent;
import android.view.View;

import com.galderel.mobliephonecooling.activity.SuggestionActivity;

public final class MineOpinionClickListener implements View.OnClickListener {
    public final MineFragment mineFragment;

    @Override
    public final void onClick(View v) {
        mineFragment.startActivity(new Intent(mineFragment.getActivity(), SuggestionActivity.class));
    }

    public MineOpinionClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }
}

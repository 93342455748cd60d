/*
 * Opens OneKeypadCoolingActivity from the home button by handing the fragment's current activity
 * and the target class to the fragment's toClass. The fragment reference is set once.
 */
package com.galderel.mobliephonecooling.fragment;

import android.view.View;

import com.galderel.mobliephonecooling.activity.OneKeypadCoolingActivity;

public final class HomeOneKeyClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        homeFragment.toClass(homeFragment.getActivity(), OneKeypadCoolingActivity.class);
    }

    public HomeOneKeyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}

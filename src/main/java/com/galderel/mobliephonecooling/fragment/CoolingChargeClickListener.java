/*
 * Opens ChargeAccelerateActivity for the cooling screen's charge item by passing the fragment's
 * current activity and the target class to the fragment's toClass. The fragment reference is fixed
 * at construction.
 */
package com.galderel.mobliephonecooling.fragment;

import com.galderel.mobliephonecooling.activity.ChargeAccelerateActivity;
import com.galderel.mobliephonecooling.widgets.ItemCoolView;

public final class CoolingChargeClickListener implements ItemCoolView.OnItemClickListener {
    public final CoolingFragment coolingFragment;

    @Override
    public final void onClick() {
        coolingFragment.toClass(coolingFragment.getActivity(), ChargeAccelerateActivity.class);
    }

    public CoolingChargeClickListener(CoolingFragment coolingFragment) {
        this.coolingFragment = coolingFragment;
    }
}

/*
 * Opens CpuTemperatureActivity for the cooling screen's CPU item by passing the fragment's current
 * activity and the target class to the fragment's toClass. The fragment reference is fixed at
 * construction.
 */
package com.galderel.mobliephonecooling.fragment;

import com.galderel.mobliephonecooling.activity.CpuTemperatureActivity;
import com.galderel.mobliephonecooling.widgets.ItemCoolView;

public final class CoolingCpuClickListener implements ItemCoolView.OnItemClickListener {
    public final CoolingFragment coolingFragment;

    @Override
    public final void onClick() {
        coolingFragment.toClass(coolingFragment.getActivity(), CpuTemperatureActivity.class);
    }

    public CoolingCpuClickListener(CoolingFragment coolingFragment) {
        this.coolingFragment = coolingFragment;
    }
}

/*
 * Opens MemoryAccelerateActivity for the cooling screen's memory item by passing the fragment's
 * current activity and the target class to the fragment's toClass. The fragment reference is fixed
 * at construction.
 */
package com.galderel.mobliephonecooling.fragment;

import com.galderel.mobliephonecooling.activity.MemoryAccelerateActivity;
import com.galderel.mobliephonecooling.widgets.ItemCoolView;

public final class CoolingMemoryClickListener implements ItemCoolView.OnItemClickListener {
    public final CoolingFragment coolingFragment;

    @Override
    public final void onClick() {
        coolingFragment.toClass(coolingFragment.getActivity(), MemoryAccelerateActivity.class);
    }

    public CoolingMemoryClickListener(CoolingFragment coolingFragment) {
        this.coolingFragment = coolingFragment;
    }
}

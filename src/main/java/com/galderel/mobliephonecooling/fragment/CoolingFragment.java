/*
 * Cooling screen that wires its three ItemCoolView entries to listener objects. These open the
 * CPU, memory and charge screens, and a FrameLayout is then filled with a feed ad. All setup
 * happens in initView, while initData and initListener do nothing.
 */
package com.galderel.mobliephonecooling.fragment;

import android.widget.FrameLayout;

import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.FeedAdUtils;
import com.galderel.mobliephonecooling.base.BaseFragment;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.widgets.ItemCoolView;

public class CoolingFragment extends BaseFragment{
    public static final String ID = "CoolingFragment";
    private ItemCoolView mCpuItemCoolViewCpu;
    private ItemCoolView mCpuItemCoolViewMemory;
    private ItemCoolView mCpuItemCoolViewCharge;
    private FrameLayout frameLayout;

    @Override
    public int getLayout() {
        return R.layout.fragment_cooling_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mCpuItemCoolViewCpu = fvbi(R.id.cooling_cpu);
        mCpuItemCoolViewMemory = fvbi(R.id.cooling_memory);
        mCpuItemCoolViewCharge = fvbi(R.id.cooling_charge);
        frameLayout = fvbi(R.id.frameLayout);
        mCpuItemCoolViewCpu.setItemClickListener(new CoolingCpuClickListener(this));
        mCpuItemCoolViewMemory.setItemClickListener(new CoolingMemoryClickListener(this));
        mCpuItemCoolViewCharge.setItemClickListener(new CoolingChargeClickListener(this));
        // The ad slot id is read from the stored ad config each time the view is built.
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached.
        FeedAdUtils feedAd = new FeedAdUtils(getActivity());
        feedAd.showAD(frameLayout, SharePreferenceUtils.getADConfigInfo(requireActivity()).getInfoStreamId());
    }

    @Override
    public void initListener() {

    }


}

/*
 * Hosts three tab fragments in one container, creating each on first selection and afterwards
 * keeping it alive with hide/show. TAGS and TABS are parallel arrays indexed by tab position, and
 * newFragment follows the same order. Each click runs showTab, which walks every tab in one
 * transaction, sets the selected state and commits synchronously.
 */
package com.galderel.mobliephonecooling;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.fragment.CoolingFragment;
import com.galderel.mobliephonecooling.fragment.HomeFragment;
import com.galderel.mobliephonecooling.fragment.MineFragment;

/**
 * Main window with three tabs. Each tab's fragment is added once, under its ID as tag, and the
 * tabs are switched with hide/show.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order must match TABS and the switch in newFragment; index 0 is the tab shown on start.
     */
    private static final String[] TAGS = {HomeFragment.ID, CoolingFragment.ID, MineFragment.ID};
    private static final int[] TABS = {R.id.tab_home, R.id.tab_cooling, R.id.tab_mine};

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            fvbi(TABS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    @Override
    public void initData() {
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // A lookup by tag also finds fragments the manager restored after recreation, so they
            // are reused rather than added a second time.
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            fvbi(TABS[i]).setSelected(i == index);
            if (i != index) {
                if (fragment != null) transaction.hide(fragment);
            } else if (fragment == null) {
                transaction.add(R.id.fl_container, newFragment(i), TAGS[i]);
            } else {
                transaction.show(fragment);
            }
        }
        // commitNow applies at once, so the next showTab's findFragmentByTag already sees the
        // added fragment and a quick second tap cannot add a duplicate.
        transaction.commitNow();
    }

    private static Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new CoolingFragment();
            case 2:
                return new MineFragment();
            // Index 0 and any index outside 1 and 2 give the home fragment.
            default:
                return new HomeFragment();
        }
    }
}

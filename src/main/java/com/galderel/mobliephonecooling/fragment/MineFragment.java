/*
 * Account screen showing an ID line, a register/log-out toggle, five list items and a feed ad. The
 * login flag lives in shared preferences through SharePreferenceUtils. updateOperationUI reads the
 * flag and sets both texts, while the toggle flips the flag and then refreshes them. initListener
 * attaches clicks to the items bound in initView, so it needs initView to have run first.
 */
package com.galderel.mobliephonecooling.fragment;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.galderel.mobliephonecooling.MyApplication;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.FeedAdUtils;
import com.galderel.mobliephonecooling.base.BaseFragment;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.ToastUtil;
import com.galderel.mobliephonecooling.widgets.ItemListView;

public class MineFragment extends BaseFragment {
    public static final String ID = "MineFragment";

    private ItemListView mine_opinion;
    private ItemListView mine_privacy;
    private ItemListView mine_user;
    private ItemListView mine_about;
    private ItemListView mine_push;
    private FrameLayout frameLayout;

    private TextView tvAccount;
    private TextView tvOperation;
    /**
     * Logged out shows the register label and a bare "ID:". Logged in shows the log-out label and
     * "ID:" followed by the stored user id.
     */
    private void updateOperationUI() {
        if (! SharePreferenceUtils.getLoginStatus(requireContext())) {
            tvOperation.setText("注册");
            tvAccount.setText("ID:");
        } else {
            tvOperation.setText("注销");
            tvAccount.setText("ID:" + MyApplication.getStoredUserId());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mine_opinion = fvbi(R.id.mine_opinion);
        mine_privacy = fvbi(R.id.mine_privacy);
        mine_user = fvbi(R.id.mine_user);
        mine_about = fvbi(R.id.mine_about);
        mine_push = fvbi(R.id.mine_push);
        frameLayout = fvbi(R.id.frameLayout);

        tvAccount = fvbi(R.id.account);
        tvOperation = fvbi(R.id.tv_operation);
        updateOperationUI();

        // Each tap writes the opposite of the stored flag and redraws from the new value. Only the
        // toast text and its order differ between the two branches.
        tvOperation.setOnClickListener(view->{
            if (! SharePreferenceUtils.getLoginStatus(requireContext())) {
                SharePreferenceUtils.saveLoginStatus(requireContext(), true);
                ToastUtil.showToast(requireContext(), "注册登录成功");
                updateOperationUI();
            } else {
                SharePreferenceUtils.saveLoginStatus(requireContext(), false);
                updateOperationUI();
                ToastUtil.showToast(requireContext(), "注销成功");
            }
        });

        FeedAdUtils feedAd = new FeedAdUtils(getActivity());
        feedAd.showAD(frameLayout,SharePreferenceUtils.getADConfigInfo(requireActivity()).getInfoStreamId());
    }

    @Override
    public void initListener() {

        mine_opinion.setOnClickListener(new MineOpinionClickListener(this));
        mine_privacy.setOnClickListener(new MinePrivacyClickListener(this));
        mine_user.setOnClickListener(new MineUserClickListener(this));
        mine_about.setOnClickListener(new MineAboutClickListener(this));
        // A single shared listener instance serves the push item.
        mine_push.setOnClickListener(MinePushClickListener.instance);
    }


}

/*
 * Base activity that fixes a startup order for its subclasses. onCreate sets the layout from
 * getLayout, then calls initView and then initData. After that it optionally styles the status
 * bar, hides the support action bar, and asks for a full-screen ad using the insert id from the
 * stored ad config. Subclasses can skip the status bar styling or the ad by overriding the two
 * boolean hooks, which both default to true. toClass starts another activity and attaches extras
 * only when a bundle is given.
 */
package com.galderel.mobliephonecooling.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.ADPlayerUtils;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract void initData();

    public abstract int getLayout();

    public abstract void initView();

    public boolean isStatusDefault() {
        return true;
    }

    public boolean isLoadInsertAD() {
        return true;
    }

    public <T extends View> T fvbi(int id) {
        return findViewById(id);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView, so that views looked up through fvbi already exist when
        // initView runs.
        setContentView(getLayout());
        initView();
        initData();

        if (isStatusDefault()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.primary)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (isLoadInsertAD()) {
            // This runs on every onCreate, including when the activity is recreated. The id comes
            // from getInsertId, which falls back to a fixed string when no id is stored.
            new ADPlayerUtils(this).showInnerFullAd(SharePreferenceUtils.getADConfigInfo(this).getInsertId());
        }
    }

    public void toClass(Context mContext, Class toClass) {
        toClass(mContext, toClass, null);
    }

    public void toClass(Context mContext, Class toClass, Bundle bundle) {
        Intent intent = new Intent(mContext, toClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

}

/*
 * Shows the about screen with a fixed version label. It counts calls to clickTest and opens the
 * TTMediationTestTool test tools on the tenth call.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;
import android.widget.TextView;

import com.bytedance.mtesttools.api.TTMediationTestTool;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private TextView tvVersionName;
    /**
     * Counts calls to clickTest. It is reset to 0 each time the tools open, so every tenth call
     * opens them again.
     */
    private int clickTest = 0;


    public void clickTest(View view) {
        clickTest++;
        if (clickTest >= 10) {
            TTMediationTestTool.launchTestTools(this, new AboutUsImageCallback(this));
            clickTest = 0;
        }
    }

    @Override
    public void initView() {
        tvVersionName = fvbi(R.id.tv_versionName);
        tvVersionName.setText("1.2");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public boolean isStatusDefault() {
        return false;
    }

    @Override
    public void initData() {

    }
}

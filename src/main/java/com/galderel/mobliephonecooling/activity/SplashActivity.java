package com.galderel.mobliephonecooling.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;

/**
 * 开屏页
 * */
public class SplashActivity extends BaseActivity {

    /**
     * Splash screen: initData and initView stay empty, so this class only sets the layout and
     * applies the immersion bar calls after super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.gyf.immersionbar.h immersionBar = com.gyf.immersionbar.h.s(this);
        immersionBar.q(true, 0.2f);
        immersionBar.i(true);
        immersionBar.k();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}

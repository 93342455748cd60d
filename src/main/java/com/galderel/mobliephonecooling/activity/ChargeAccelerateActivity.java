/*
 * Shows the battery level read from BatteryManager and a charge-time estimate, plays the
 * charge_accelerate image with Glide, and wires the back and cpu_btn views. The cpu_btn listener
 * is given this activity. showConfirmDialog asks for confirmation and then moves to
 * ChargeAccelerateingActivity through toClass.
 */
package com.galderel.mobliephonecooling.activity;

import android.content.Context;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.dialog.ConfirmDialog;

public class ChargeAccelerateActivity extends BaseActivity {

    private ImageView mCpuIv;
    private TextView chargeForecast, battery;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        chargeForecast = fvbi(R.id.charge_forecast);
        battery = fvbi(R.id.battery);
        BatteryManager manager = (BatteryManager) this.getSystemService(Context.BATTERY_SERVICE);
        int levelInt = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        battery.setText("电量状态 " + levelInt + "%");
        // The estimate is one minute per missing percent: at 63% the text reads 预计充满 37分钟.
        chargeForecast.setText("预计充满 " + (100 - levelInt) + "分钟");
        Glide.with(this).load(R.drawable.charge_accelerate).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fvbi(R.id.cpu_btn).setOnClickListener(new ChargeAccelerateClickListener(this));

    }

    @Override
    public int getLayout() {
        return R.layout.activity_charge_accelerate;
    }

    @Override
    public void initData() {

    }

    /**
     * Package-private and final so that ChargeAccelerateAdListener in the same package can call
     * it. setCancelable(false) stops back presses and outside taps from dismissing the dialog, and
     * only onConfirm leads on to the next screen.
     */
    final void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog("确认进行充电优化");
        dialog.setCancelable(false);
        dialog.setCallback(new ConfirmDialog.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                toClass(ChargeAccelerateActivity.this, ChargeAccelerateingActivity.class);
            }
        });
        dialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }
}

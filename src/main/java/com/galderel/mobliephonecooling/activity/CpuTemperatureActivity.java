/*
 * Shows the CPU-cooling start screen. It loads the cpu image with Glide, closes on back, and makes
 * cpu_btn open a confirm dialog whose confirm step moves to CpuTemperatureingActivity through
 * toClass.
 */
package com.galderel.mobliephonecooling.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.dialog.ConfirmDialog;

public class CpuTemperatureActivity extends BaseActivity {

    private ImageView mCpuIv;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        Glide.with(this).load(R.drawable.cpu).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Here the button opens the dialog directly, unlike the charge and memory screens, which
        // hand the activity to a separate listener.
        fvbi(R.id.cpu_btn).setOnClickListener(v -> showConfirmDialog());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cpu_temperature;
    }

    @Override
    public void initData() {
    }

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog("确认进行降温");
        // Back presses and outside taps cannot dismiss the dialog; the callback's onConfirm is the
        // path forward.
        dialog.setCancelable(false);
        dialog.setCallback(new ConfirmDialog.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                toClass(CpuTemperatureActivity.this, CpuTemperatureingActivity.class);
            }
        });
        dialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }

}

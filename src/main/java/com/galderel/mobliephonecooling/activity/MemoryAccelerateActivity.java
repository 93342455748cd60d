/*
 * Shows how much of the external storage volume is used, read through StatFs, as formatted sizes
 * and a percentage bar. It then plays the memory_accelerate image and wires the buttons. cpu_btn
 * gets MemoryAccelerateAdClickListener with this activity, and showConfirmDialog asks for
 * confirmation before opening MemoryAccelerateingActivity.
 */
package com.galderel.mobliephonecooling.activity;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.dialog.ConfirmDialog;

public class MemoryAccelerateActivity extends BaseActivity {

    private ImageView mCpuIv;
    private TextView mUsedMemory;
    private TextView mSubUsedMemory;
    private TextView mSubUnusedMemory;
    private TextView mSubTotalMemory;
    private TextView mTotalMemory;
    private ContentLoadingProgressBar mProgressBar;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        mUsedMemory = fvbi(R.id.memory_size_used);
        mTotalMemory = fvbi(R.id.total_size);
        mSubUsedMemory = fvbi(R.id.memory_use);
        mSubUnusedMemory = fvbi(R.id.memory_unused);
        mSubTotalMemory = fvbi(R.id.memory_total);
        mProgressBar = fvbi(R.id.memory_pb);
        // The figures come from the volume behind Environment.getExternalStorageDirectory(), which
        // is storage space, not RAM.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBytes = statFs.getAvailableBytes();
        long totalBytes = statFs.getTotalBytes();
        // Used space is total minus available: 64 GB total with 16 GB available gives 48 GB used.
        long usedBytes = totalBytes - availableBytes;
        // Multiplying by 1.0 forces floating-point division before the int cast truncates, so 48
        // of 64 gives 75. A totalBytes of 0 gives NaN, which the cast turns into 0.
        mProgressBar.setProgress((int) ((usedBytes * 1.0 / totalBytes) * 100));
        // formatFileSize chooses the unit and a locale-aware format for each byte count.
        String totalSize = Formatter.formatFileSize(this, totalBytes);
        String unusedSize = Formatter.formatFileSize(this, availableBytes);
        String usedSize = Formatter.formatFileSize(this, usedBytes);
        mUsedMemory.setText(usedSize);
        mTotalMemory.setText("|  " + totalSize);
        mSubUsedMemory.setText("已用:" + usedSize);
        mSubUnusedMemory.setText("未用" + unusedSize);
        mSubTotalMemory.setText("全部" + totalSize);
        Glide.with(this).load(R.drawable.memory_accelerate).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fvbi(R.id.cpu_btn).setOnClickListener(new MemoryAccelerateAdClickListener(this));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_memory_accelerate;
    }

    @Override
    public void initData() {
    }

    /**
     * Final and package-private so that MemoryAccelerateAdListener can call it. Back-press and
     * outside-tap dismissal are blocked, and onConfirm continues to MemoryAccelerateingActivity.
     */
    final void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog("确认进行内存优化");
        dialog.setCancelable(false);
        dialog.setCallback(new ConfirmDialog.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                toClass(MemoryAccelerateActivity.this, MemoryAccelerateingActivity.class);
            }
        });
        dialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }
}

/*
 * Shows the memory-optimisation progress screen. initView fills in the same external-storage
 * figures and percentage bar as MemoryAccelerateActivity, then a ValueAnimator counts from 0 to
 * 100 over ten seconds and drives the percent label and progress bar. At 100 the image switches to
 * the progress_finish animation played once, the storage panel is hidden, a success tip with a
 * random megabyte figure appears and the title changes. onDestroy pauses the animator held in
 * valueAnimator.
 */
package com.galderel.mobliephonecooling.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;

import java.util.Random;

public class MemoryAccelerateingActivity extends BaseActivity {

    private ImageView mCpuIv;
    private TextView mTitleTv;
    private TextView mPbText;
    private ContentLoadingProgressBar mPb;
    private Handler mHandler = null;
    private ValueAnimator valueAnimator;
    private ConstraintLayout mMemoryMsgLayout;
    /**
     * Both title and mTitleTv are looked up from R.id.title; the finish step changes the text
     * through title.
     */
    private TextView title;
    private TextView successTips;
    private TextView mUsedMemory;
    private TextView mSubUsedMemory;
    private TextView mSubUnusedMemory;
    private TextView mSubTotalMemory;
    private TextView mTotalMemory;
    private ContentLoadingProgressBar mProgressBar;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        mTitleTv = fvbi(R.id.title);
        mPb = fvbi(R.id.cpu_pb);
        mPbText = fvbi(R.id.cpu_pb_tv);
        mMemoryMsgLayout = fvbi(R.id.memory_msg);
        title = fvbi(R.id.title);
        successTips = fvbi(R.id.success_tip);
        mUsedMemory = fvbi(R.id.memory_size_used);
        mTotalMemory = fvbi(R.id.total_size);
        mSubUsedMemory = fvbi(R.id.memory_use);
        mSubUnusedMemory = fvbi(R.id.memory_unused);
        mSubTotalMemory = fvbi(R.id.memory_total);
        mProgressBar = fvbi(R.id.memory_pb);
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBytes = statFs.getAvailableBytes();
        long totalBytes = statFs.getTotalBytes();
        long usedBytes = totalBytes - availableBytes;
        // Same truncating percentage as the start screen: 48 GB used of 64 GB shows 75.
        mProgressBar.setProgress((int) ((usedBytes * 1.0 / totalBytes) * 100));
        String totalSize = Formatter.formatFileSize(this, totalBytes);
        String unusedSize = Formatter.formatFileSize(this, availableBytes);
        String usedSize = Formatter.formatFileSize(this, usedBytes);
        mUsedMemory.setText(usedSize);
        mTotalMemory.setText("|  " + totalSize);
        mSubUsedMemory.setText("已用:" + usedSize);
        mSubUnusedMemory.setText("未用" + unusedSize);
        mSubTotalMemory.setText("全部" + totalSize);
        Glide.with(this).load(R.drawable.memory_accelerate_ing).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new MemoryAccelerateingBackListener(this));
        valueAnimator = ValueAnimator.ofInt(0, 100);
        // 10,000 ms in total. The accelerate-decelerate curve puts the value at 50 at the
        // five-second mark.
        valueAnimator.setDuration(1000 * 10);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currVal = (int) animation.getAnimatedValue();
                mPbText.setText(currVal + "%");
                mPb.setProgress(currVal);
                // Runs once, on the final update, because the truncated int reaches 100 only at a
                // fraction of 1.0.
                if (currVal == 100) {
                    Glide.with(MemoryAccelerateingActivity.this).load(R.drawable.progress_finish).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a GIF result replaces memory_accelerate_ing. It is set to a
                            // single loop and started after it is attached to mCpuIv.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                gifDrawable.setLoopCount(1);
                                mCpuIv.setImageDrawable(resource);
                                gifDrawable.start();
                            }
                        }
                    });
                    // INVISIBLE rather than GONE keeps the panel's space in the layout while the
                    // success tip is shown.
                    mMemoryMsgLayout.setVisibility(View.INVISIBLE);
                    successTips.setVisibility(View.VISIBLE);
                    // nextInt(200) returns 0 to 199, so the figure shown ranges from 10 to 209 MB.
                    // For example, a draw of 57 shows 67MB.
                    int value = new Random().nextInt(200) + 10;
                    successTips.setText("已成功清除缓存" + value + "MB");
                    title.setText("优化完成");
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_memory_accelerate_ing;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates once the screen is destroyed, so the listener no longer writes to its
        // views.
        if (valueAnimator != null) valueAnimator.pause();
    }
}

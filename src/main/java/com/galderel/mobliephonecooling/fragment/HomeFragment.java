/*
 * Home screen that shows free and total storage, the battery charge and a temperature animation,
 * plus a button that leads to the one-key cooling screen. initView reads the storage and battery
 * numbers once. The animation restarts each time the fragment resumes or is shown again after
 * being hidden.
 */
package com.galderel.mobliephonecooling.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    public static final String ID = "HomeFragment";
    private TextView mStorage;
    private ImageView temperatureGif;
    private TextView mBattery;


    /**
     * Posting to the image view defers the load until the view's message queue runs it. If Glide
     * returns a GIF, it is set to play once, attached and started. Any other drawable type is
     * ignored and never shown.
     */
    private void loadingTemperatureGif() {
        temperatureGif.post(new Runnable() {


            @Override
            public void run() {
                Glide.with(HomeFragment.this)
                        .load(R.drawable.home_temperature).into(new SimpleTarget<Drawable>() {


                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(1);
                            temperatureGif.setImageDrawable(resource);
                            gifDrawable.start();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        fvbi(R.id.home_btn).setOnClickListener(new HomeOneKeyClickListener(this));
        temperatureGif = fvbi(R.id.home_iv);
        mStorage = fvbi(R.id.storage);
        mBattery = fvbi(R.id.battery);
        // Sizes come from the file system that holds the external storage directory. Formatter
        // turns byte counts into a readable unit, so the line shows the label followed by
        // available/total, for example in GB.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBytes = statFs.getAvailableBytes();
        long totalBytes = statFs.getTotalBytes();
        String totalSize = Formatter.formatFileSize(mContext, totalBytes);
        String availableSize = Formatter.formatFileSize(mContext, availableBytes);
        mStorage.setText("手机内存  " + availableSize + "/" + totalSize);

        BatteryManager batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);

        // Capacity is the remaining charge in percent, so a value of 80 is shown as 80%.
        int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        mBattery.setText("电池电量剩余  " + battery + "%");
    }

    @Override
    public void initListener() {

    }

    /**
     * Showing or hiding through a fragment transaction does not call onResume, so the animation is
     * replayed here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadingTemperatureGif();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingTemperatureGif();
    }
}

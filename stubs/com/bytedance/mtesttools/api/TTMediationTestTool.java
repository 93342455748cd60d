/* Stand-in for the GroMore mediation test tool (com.bytedance.mtesttools), which no registry
 * serves: a plain dialog with a title and an image loaded from a local resource, no network. */
package com.bytedance.mtesttools.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTMediationTestTool {

    public interface ImageCallBack {
        void loadImage(ImageView view, String url);
    }

    public static void launchTestTools(Activity activity, ImageCallBack callBack) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText("测试工具");
        ImageView image = new ImageView(activity);
        root.addView(title);
        root.addView(image);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
        callBack.loadImage(image, "android.resource://" + activity.getPackageName() + "/" + android.R.drawable.sym_def_app_icon);
    }
}

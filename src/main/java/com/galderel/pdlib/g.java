package com.galderel.pdlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Privacy-consent dialog of the privacy-dialog library: the host app fills these fields, builds
 * the dialog from layout pdsdk_dialog_privacy and shows it.
 */
public class g {
    /** Context the dialog is shown on. */
    public Context a;
    public Dialog b_3;
    /** App name, put in place of the token app_name. */
    public String c;
    /** User-agreement URL. */
    public String d;
    /** Privacy-policy URL. */
    public String e;
    public b f = b.WhiteBgAndRedBt;
    public a g_3;
    /** Content background and sure-button background. */
    public Drawable h, l;
    /** Colours of the title, the content, the links and the sure button's text. */
    public String i, j, k, m;
    public View n;
    public TextView o, p, q, t, u;
    public ImageView r;
    public RelativeLayout s;

    public g(Context context) {
        this.a = context;
    }

    /**
     * Sets the drawables and colours of the chosen theme; a custom theme keeps what the host set.
     */
    public void a() {
        if (f == b.WhiteBgAndRedBt) {
            h = rounded(Color.WHITE, Color.WHITE);
            l = rounded(Color.WHITE, Color.parseColor("#FF4E54"));
            i = "#333333";
            j = "#666666";
            k = "#FF4E54";
            m = "#FF4E54";
        }
    }

    private GradientDrawable rounded(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(2, stroke);
        drawable.setCornerRadius(24);
        return drawable;
    }

    public enum b {
        WhiteBgAndRedBt, CustomTheme
    }

    /** Answer of the user. */
    public interface a {
        void agree();

        void disagree();
    }
}

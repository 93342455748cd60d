package com.galderel.mobliephonecooling.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Entry of the cooling tab; shows its label from the layout and hands a tap to its item listener.
 */
public class ItemCoolView extends TextView {
    private OnItemClickListener itemClickListener;

    public ItemCoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick();
            }
        });
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}

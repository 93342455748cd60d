package com.galderel.mobliephonecooling.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Row of the mine tab; shows its label from the layout.
 */
public class ItemListView extends TextView {
    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

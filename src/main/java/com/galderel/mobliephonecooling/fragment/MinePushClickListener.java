/*
 * A single shared, stateless instance handles clicks on the push item, and its onClick does
 * nothing.
 */
package com.galderel.mobliephonecooling.fragment;

import android.view.View;

public final class MinePushClickListener implements View.OnClickListener {
    public static final MinePushClickListener instance = new MinePushClickListener();

    @Override
    public final void onClick(View view) {
    }
}

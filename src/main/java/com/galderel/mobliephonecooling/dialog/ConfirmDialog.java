/*
 * Shows a centred confirmation dialog, inflated from dialog_conrim, with a title, a cancel button
 * and a confirm button. onCreateView stores the inflated root, and onViewCreated then looks up the
 * three views in it and sets their text and clicks. Cancel only dismisses the dialog. Confirm
 * first runs the optional callback and then dismisses. onStart styles the window once the dialog
 * exists.
 */
package com.galderel.mobliephonecooling.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galderel.mobliephonecooling.R;

public class ConfirmDialog extends DialogFragment {

    private View rootView;
    private View mCancel;
    private View mConfirm;
    private TextView mTitle;
    /**
     * Empty until the constructor or the arguments supply a title.
     */
    private String title = "";//设置标题 默认空

    /**
     * For the fragment manager, which restores a showing dialog (e.g. after a rotation) with its
     * arguments; the callback is not restored.
     */
    public ConfirmDialog() {
    }

    /**
     * The title is held here and in the arguments, and is applied to the view in onViewCreated.
     */
    public ConfirmDialog(String title) {
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_conrim, container, false);
        return rootView;
    }

    /**
     * getDialog and its window are available by onStart. The transparent background lets the
     * layout's own shape show, and MATCH_PARENT width with WRAP_CONTENT height stretches the
     * dialog across the screen at its natural height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCancel = rootView.findViewById(R.id.tv_cancel);
        mConfirm = rootView.findViewById(R.id.tv_confirm);
        mTitle = rootView.findViewById(R.id.tv_title);
        // The stored argument overrides the field, so a dialog recreated through the no-argument
        // constructor still gets its title. With no "title" key, the field's current value is
        // kept.
        if (getArguments() != null) title = getArguments().getString("title", title);
        mTitle.setText(title);
        mCancel.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss. With no callback set, confirm behaves like cancel.
        mConfirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });
    }

    public void setCallback(OnConfirmCallback callback) {
        this.callback = callback;
    }


    /**
     * Read only when confirm is tapped, so it may be set at any time before that.
     */
    private OnConfirmCallback callback;

    /**
     * Changes only the shown text. It needs onViewCreated to have bound mTitle first. A null title
     * leaves the text as it is, and neither the field nor the arguments are updated.
     */
    public void setTitle(String title) {
        if (title != null) {
            mTitle.setText(title);
        }
    }

    public interface OnConfirmCallback {
        void onConfirm();
    }
}

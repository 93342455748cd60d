/*
 * Base fragment that inflates getLayout in onCreateView and calls initData there. It then calls
 * initView and initListener in onViewCreated. mContext is captured in onAttach and used by toClass
 * to start activities, with extras added only when the bundle is non-null.
 */
package com.galderel.mobliephonecooling.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against the container.
        View view = inflater.inflate(getLayout(), null);
        // getView() is still null at this point, so fvbi must not be called from initData.
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    public abstract void initData();

    public abstract void initListener();

    public abstract void initView();

    public abstract int getLayout();


    public <T extends View> T fvbi(int id) {
        // This works only after onViewCreated and before the view is destroyed. At any other time
        // getView() returns null and this throws NullPointerException.
        return getView().findViewById(id);
    }

    public void toClass(Context mContext, Class toClass) {
        toClass(mContext, toClass, null);
    }

    public void toClass(Context mContext, Class toClass, Bundle bundle) {
        Intent intent = new Intent(mContext, toClass);
        if (bundle != null)
            intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}

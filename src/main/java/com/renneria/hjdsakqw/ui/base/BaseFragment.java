/*
 * Base class for fragments that inflate their layout once and reuse it. onCreateView inflates
 * getLayoutId() only on the first call, then always calls initData with a flag that tells the
 * subclass whether the view is new.
 */
package com.renneria.hjdsakqw.ui.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renneria.hjdsakqw.MyApplication;

public abstract class BaseFragment extends Fragment {
    /**
     * This field is set when the fragment is constructed, so MyApplication.onCreate must already
     * have run.
     */
    protected CoreManager coreManager = MyApplication.getInstance().getCoreManager();
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState, boolean viewCreated);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean viewCreated = rootView == null;
        if (viewCreated) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initData(savedInstanceState, viewCreated);
        return rootView;
    }

    /**
     * Works only after onCreateView has run; before that rootView is null and this call throws.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context requireContext() {
        return getActivity();
    }
}

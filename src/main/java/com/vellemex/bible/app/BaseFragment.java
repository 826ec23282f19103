/*
 * Base for fragments that build their view in initView and then, once the host activity exists,
 * fill it in initData and wire clicks in initListener, so both later steps can rely on the view
 * initView returned.
 */
package com.vellemex.bible.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 所有Fragment的基类：initView返回布局，视图加入Activity后依次调用initData和initListener
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflater is passed on, so subclasses inflate without knowing the container.
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    public abstract View initView(LayoutInflater inflater);

    public abstract void initData();

    protected abstract void initListener();
}

/*
 * Shows the app's version name on a settings page. onCreateView lets the base class inflate the
 * layout from initView and then binds mVersion through ButterKnife. initData writes the label, and
 * onDestroyView releases the binding.
 */
package com.vellemex.bible.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.utils.OtherUtils;

public class SeetingInforFragment extends BaseFragment {
    private Unbinder mBinder;

    @BindView(R.id.setting_infor_version)
    TextView mVersion;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_seeting_infor, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // The label is the fixed prefix "版本：" followed by the version name, for example "版本：1.0".
        mVersion.setText("版本："+ OtherUtils.getVersionName(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        mBinder=ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mVersion, so the label must not be touched after the view is destroyed.
        mBinder.unbind();
    }
}

/*
 * A static about page that inflates its layout and sets up no listeners or data.
 */
package com.vellemex.bible.module.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;

public class SeetingAboutUs extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_about__us,null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }
}

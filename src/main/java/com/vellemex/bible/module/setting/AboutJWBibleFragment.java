/*
 * Shows an about page with an image carousel of five drawables. onCreateView lets the base class
 * inflate the layout returned by initView and then binds mRollview through ButterKnife. initData
 * fills the image list and configures the pager, and onDestroyView releases the binding. mRollview
 * is set only by that binding, so initPager depends on the binding already being made.
 */
package com.vellemex.bible.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;

public class AboutJWBibleFragment extends BaseFragment {

    private Unbinder mBinder;
    @BindView(R.id.setting_about_jwb_rollview)
    RollPagerView mRollview;
    ArrayList<Integer> images;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_about_jwbible, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Resource ids are boxed into the list that the loop adapter takes.
        int[] ids = {R.mipmap.people_one, R.mipmap.people_two, R.mipmap.people_three, R.mipmap.people_four, R.mipmap.people_five};
        images = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            images.add(ids[i]);
        }
        initPager();
    }

    /**
     * 初始化图片滚动
     */
    private void initPager() {
        mRollview.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#CD7360"), Color.GRAY));
        // The pager waits 3000 ms before each page change, and each change animates over 500 ms.
        mRollview.setPlayDelay(3000);
        mRollview.setAnimationDurtion(500);
        mRollview.setHintAlpha(0);

        // The adapter receives the pager itself as well as the image list.
        mRollview.setAdapter(new TestLoopAdapter(mRollview, images, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        mBinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRollview, so nothing may use the pager after the view is destroyed.
        mBinder.unbind();
    }
}

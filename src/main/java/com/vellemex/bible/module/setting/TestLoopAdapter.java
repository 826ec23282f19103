/*
 * Pager adapter for a looping image carousel: the list holds drawable resource ids, getRealCount
 * reports how many there are, and getView builds a full-size, center-cropped ImageView for one
 * position in that range.
 */
package com.vellemex.bible.module.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

/**
 * 轮播图的适配器：每一页显示一张图片，循环播放
 */
public class TestLoopAdapter extends LoopPagerAdapter {

    private ArrayList<Integer> mImages;
    private Context mContext;

    public TestLoopAdapter(RollPagerView viewPager, ArrayList<Integer> images, Context context) {
        super(viewPager);
        mImages = images;
        mContext = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new view is built on every call; earlier ones are not reused.
        ImageView view = new ImageView(mContext);
        // position indexes the list directly, so it must lie between 0 and getRealCount minus 1.
        view.setImageResource(mImages.get(position));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        return mImages.size();
    }
}

/*
 * Home screen with a search box, an image banner carousel and buttons for reading, notes, about-us
 * and the library. initData fills the banner with nine bundled images and sets its timing and
 * indicator. onClick sends search and reading to the host MainActivity, and opens PublicActivity
 * for the other three, with a Public_tag extra that names the screen to show.
 */
package com.vellemex.bible.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.module.setting.TestLoopAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_search)
    EditText mSearch;
    @BindView(R.id.main_home_banner)
    RollPagerView mBanner;

    private Unbinder mBinder;


    /**
     * Resource ids of the banner images, in display order.
     */
    ArrayList<Integer> mBanner_images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void initData() {
        int[] banner_ids = new int[]{R.mipmap.banner_1, R.mipmap.banner_2, R.mipmap.banner_3, R.mipmap.banner_4, R.mipmap.banner_5,
                R.mipmap.banner_6, R.mipmap.banner_7, R.mipmap.banner_8, R.mipmap.banner_9};
        mBanner_images = new ArrayList<>();
        // Copies the fixed id array into the list form the banner adapter takes.
        for (int i = 0; i < banner_ids.length; i++) {
            mBanner_images.add(banner_ids[i]);
        }
        // The indicator draws the current page in the given colour and the others in white.
        mBanner.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#CD7360"), Color.WHITE));     //设置指示器
        // Delay and animation times are in milliseconds: a new image every 3 seconds, each change
        // taking half a second.
        mBanner.setPlayDelay(3000);         //轮播时间
        mBanner.setAnimationDurtion(500);           //轮播动画时间
        mBanner.setHintAlpha(0);
        mBanner.setAdapter(new TestLoopAdapter(mBanner,mBanner_images, getActivity()));
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.home_search, R.id.home_reading, R.id.home_notes, R.id.home_aboutus,
            R.id.home_library})
    public void onClick(View v) {
        // Every listed id is handled; ids not bound to this method never reach it.
        switch (v.getId()) {
            case R.id.home_search:       //点击搜索框
                // Search and reading only act when the host is MainActivity; in any other host the
                // tap does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).wantJumpSearch();
                }
                break;
            case R.id.home_reading:      //点击开始阅读
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).wantJumpBible();
                }
                break;
            case R.id.home_notes:        //点击笔记
                // Notes, about-us and library all open the same PublicActivity, which tells them
                // apart by the Public_tag value: HomeNotes, HomeAboutUs or HomeLibrary.
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), PublicActivity.class);
                intent1.putExtra("Public_tag", "HomeNotes");
                startActivity(intent1);
                break;
            case R.id.home_aboutus:      //点击关于我们
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), PublicActivity.class);
                intent2.putExtra("Public_tag", "HomeAboutUs");
                startActivity(intent2);
                break;
            case R.id.home_library:  //点击书库
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), PublicActivity.class);
                intent3.putExtra("Public_tag", "HomeLibrary");
                startActivity(intent3);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

}

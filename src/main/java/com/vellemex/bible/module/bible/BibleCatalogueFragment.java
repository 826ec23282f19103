/*
 * Hosts a three-page pager of catalogue pickers under a sliding tab strip and a header title. The
 * pages are a book list, a chapter grid and a verse grid. initData first copies the current book's
 * chapter count and per-chapter verse-count string from CatalogueBean's list into CatalogueBean's
 * static selection fields, then builds the child fragments, then attaches the adapter and styles
 * the tabs. The child pages read that shared static state and call back through the static
 * setTitle and changeFragment to rename the header and move the pager. Those statics work only
 * after onCreateView has set the header and pager fields. The back view finishes the host
 * activity.
 */
package com.vellemex.bible.module.bible;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.widget.SlidingTabPager;

import java.util.ArrayList;
import java.util.List;

public class BibleCatalogueFragment extends BaseFragment {

    private List<Fragment> mFragmentList;
    @BindView(R.id.bible_catalogue_sliding_tab)
    SlidingTabPager mSlidingTab;
    /**
     * Static so child pages can rename the header through setTitle; it holds the header view of
     * the instance whose onCreateView ran last.
     */
    private static TextView mHeaderTitle;
    private DisplayMetrics dm;
    private Unbinder mBinder;
    /**
     * Static so changeFragment can switch pages from the child fragments; it is assigned in
     * onCreateView.
     */
    private static ViewPager mViewPager;
    /**
     * Page index last requested, taken either from the tab strip's selection or from
     * changeFragment.
     */
    private static int mCurrentPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder= ButterKnife.bind(this,view);
        // The header and pager are found by id and kept in statics, so the static methods below
        // can reach them without an instance.
        mHeaderTitle=view.findViewById(R.id.cataloge_header_title);
        mViewPager=view.findViewById(R.id.bible_catalogue_viewpager);
        mBinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_bible_catalogue,null);
    }

    @Override
    public void initData() {
        // setCatalogueData runs first so the shared CatalogueBean fields hold the current book's
        // data before the pages that read them are created.
        setCatalogueData();
        initFragmentData();
        switchFragment();
    }

    private void setCatalogueData() {
        List<CatalogueBean> list=CatalogueBean.getList();
        // mBook_id is 1-based, so book 1 maps to list index 0.
        int index=CatalogueBean.getmBook_id()-1;
        CatalogueBean.setmSections(list.get(index).getSection());
        String string=list.get(index).getNodes();
        CatalogueBean.setmNodes(string);
        // Verse counts per chapter arrive as one comma-separated string; the 1-based current
        // chapter picks its entry. For example, "31,25,24" with chapter 2 gives 25.
        String[] nodes=  OtherUtils.split(string, ",");
        CatalogueBean.setmNode(Integer.valueOf(nodes[CatalogueBean.getmSection()-1]));
    }

    private void switchFragment() {
        dm=getResources().getDisplayMetrics();
        // A limit of 3 keeps both other pages of the three alive while any one is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mSlidingTab.setViewPager(mViewPager);
        // The pager opens on whichever tab the strip reports as selected.
        mCurrentPosition=mSlidingTab.getSelectedPosition();
        mViewPager.setCurrentItem(mCurrentPosition);
        setTabsValue();
    }

    /**
     * Serves the child fragments by position, with one title per page; the titles array fixes the
     * page count at three.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = { "卷","章", "节"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null until initFragmentData has run; positions must match the order in which
            // the fragments were added.
            return mFragmentList == null ? null : mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

    /**
     * Converts dp and sp to pixels with dm, so switchFragment must set dm before calling this.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        mSlidingTab.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        mSlidingTab.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        mSlidingTab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));


        // 设置Tab Indicator的高度
        mSlidingTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        mSlidingTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        mSlidingTab.setIndicatorColor(Color.parseColor("#E68572"));
        // 设置选中Tab文字的颜色
        mSlidingTab.setSelectedTextColor(Color.parseColor("#E68572"));
        // 取消点击Tab时的背景色
        mSlidingTab.setTabBackground(0);
    }

    /**
     * The add order defines pager positions: 0 is books, 1 is chapters and 2 is verses, which the
     * children's changeFragment(1) and changeFragment(2) calls rely on.
     */
    private void initFragmentData() {
        mFragmentList=new ArrayList<Fragment>();
        mFragmentList.add(new CatalogueNameFragment());
        mFragmentList.add(new CatalogueSectionFragment());
        mFragmentList.add(new CatalogueNodesFragment());
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.cataloge_header_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; unbinding twice throws.
        mBinder.unbind();
    }

    /**
     * Called by CatalogueNameFragment when a book is picked; it needs onCreateView to have run
     * first.
     */
    public static void setTitle(String name){
        mHeaderTitle.setText(name);
    }

    /**
     * Child pages advance with this: 1 after a book pick and 2 after a chapter pick.
     */
    public static void changeFragment(int position){
        mCurrentPosition=position;
        mViewPager.setCurrentItem(position);
    }

}

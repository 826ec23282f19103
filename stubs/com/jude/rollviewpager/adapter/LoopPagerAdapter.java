/*
 * Stand-in for the outside carousel library com.jude.rollviewpager, which no registry here serves:
 * a small working replacement written from this app's callers, with only the members they use.
 */
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.RollPagerView;

/**
 * Repeats getRealCount() pages many times over, and when the pager comes to rest at either end
 * moves it back to the same page in the middle, so the pages go round without end.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 300;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        final ViewPager pager = rollPagerView.getViewPager();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int item = pager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && getCount() > 1 && (item == 0 || item == getCount() - 1)) {
                    pager.setCurrentItem(LOOPS / 2 * getRealCount() + item % getRealCount(), false);
                }
            }
        });
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

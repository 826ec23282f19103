/*
 * Stand-in for the outside carousel library com.jude.rollviewpager, which no registry here serves:
 * a small working replacement written from this app's callers, with only the members they use.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every play delay, with a dot hint along its bottom.
 */
public class RollPagerView extends RelativeLayout {

    private static String TAG = "RollPagerView";

    private ViewPager mViewPager;
    private ColorPointHintView mHintView;
    private LoopPagerAdapter mAdapter;
    private int mPlayDelay;
    private int mHintAlpha;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mPlayDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position % mAdapter.getRealCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, params);
        setHintAlpha(mHintAlpha);
        initHint();
    }

    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        startPlay();
    }

    /**
     * The time one page takes to scroll to the next.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setAnimationDurtion", e);
        }
    }

    /**
     * The hint bar's background alpha, 0 (clear) to 255.
     */
    public void setHintAlpha(int alpha) {
        mHintAlpha = alpha;
        if (mHintView != null) {
            mHintView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    /**
     * Shows the adapter's pages, starting at its first real page in the middle of the loop.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        int count = adapter.getCount();
        mViewPager.setCurrentItem(count / 2 - count / 2 % Math.max(1, adapter.getRealCount()), false);
        initHint();
        startPlay();
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            mHintView.initView(mAdapter.getRealCount());
            mHintView.setCurrent(mViewPager.getCurrentItem() % Math.max(1, mAdapter.getRealCount()));
        }
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlay);
        if (mAdapter != null && mAdapter.getRealCount() > 1 && mPlayDelay > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlay, mPlayDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}

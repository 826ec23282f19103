/*
 * Tab strip bound to a ViewPager: setViewPager builds one TextView per page plus a page-change
 * listener that keeps the selected and scroll positions current, updateTabs applies size, colours
 * and background to the tabs, and onDraw paints the bottom line, the moving indicator and the
 * dividers from those positions. setViewPager must run after the pager has its adapter, and the
 * setters restyle only tabs already built.
 */
package com.vellemex.bible.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的Tab栏：每页一个Tab，标题取自适配器的getPageTitle，点击Tab切换到该页，
 * 翻页时跟随。选中Tab下画指示线，整条Tab栏底部画底线，Tab之间画分割线。
 */
public class SlidingTabPager extends LinearLayout {

    /**
     * Fixed colour of the bottom line; unlike the divider and indicator colours, no setter changes
     * it.
     */
    private static final int UNDERLINE_COLOR = 0x1A000000;
    private ViewPager mPager;
    private int mSelectedPosition;
    //翻页过程中指示线所在的页和偏移
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * When true each tab gets width 0 and weight 1, so the tabs share the bar equally; otherwise
     * each is as wide as its text plus padding.
     */
    private boolean mShouldExpand;
    private int mDividerColor = 0x1A000000;
    private int mUnderlineHeight = 2;
    private int mIndicatorHeight = 8;
    /**
     * In pixels, not dp, as are the heights above.
     */
    private int mTextSize = 36;
    private int mIndicatorColor = 0xFF666666;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF666666;
    /**
     * A drawable resource id, where 0 clears the background.
     */
    private int mTabBackground;
    private final Paint mPaint = new Paint();

    public SlidingTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw when it has no background; turning that off lets the lines be
        // drawn.
        setWillNotDraw(false);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Old tabs are removed, so calling again rebuilds the strip for the current adapter.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per tab, so each click listener keeps its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left and positionOffset how far, from 0 to 1, the
                // pager has moved toward the next one; only a redraw is needed.
                mScrollPosition = position;
                mScrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
                mScrollPosition = position;
                // Resetting the offset snaps the indicator onto the selected tab.
                mScrollOffset = 0;
                updateTabs();
            }
        });
        // Starting from the pager's current page marks the right tab before any page event
        // arrives.
        mSelectedPosition = pager.getCurrentItem();
        mScrollPosition = mSelectedPosition;
        updateTabs();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setViewPager adds only TextViews as children.
            TextView tab = (TextView) getChildAt(i);
            tab.setLayoutParams(mShouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
            tab.setBackgroundResource(mTabBackground);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        //底线
        mPaint.setColor(UNDERLINE_COLOR);
        canvas.drawRect(0, height - mUnderlineHeight, getWidth(), height, mPaint);
        // The bottom line is drawn even with no tabs, but the indicator needs at least one tab to
        // measure.
        if (getChildCount() == 0) {
            return;
        }
        //指示线，翻页时向下一个Tab移动
        View tab = getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mScrollOffset > 0 && mScrollPosition + 1 < getChildCount()) {
            View next = getChildAt(mScrollPosition + 1);
            // Each edge moves the offset's share of the way to the next tab: with tab 0 spanning 0
            // to 100, tab 1 spanning 100 to 250 and offset 0.5, left becomes 50 and right 175.
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
        //分割线
        mPaint.setColor(mDividerColor);
        // Dividers sit at the right edge of every tab but the last, so n tabs get n minus 1 of
        // them, each 1 pixel wide over the middle half of the height.
        for (int i = 0; i < getChildCount() - 1; i++) {
            int x = getChildAt(i).getRight();
            canvas.drawRect(x, height / 4f, x + 1, height * 3 / 4f, mPaint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Layout params live on the tab views, so they are rebuilt rather than just redrawn.
        updateTabs();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        // Only onDraw uses this colour, so a redraw is enough.
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        mUnderlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        invalidate();
    }

    /**
     * @param textSize 像素
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        updateTabs();
    }

    /**
     * @param resId Tab背景的资源，0为无背景
     */
    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabs();
    }
}

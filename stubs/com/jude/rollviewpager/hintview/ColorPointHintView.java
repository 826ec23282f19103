/*
 * Stand-in for the outside carousel library com.jude.rollviewpager, which no registry here serves:
 * a small working replacement written from this app's callers, with only the members they use.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One round dot a page; the current page's dot is in the focus colour, the others in the normal one.
 */
public class ColorPointHintView extends LinearLayout {

    private int mFocusColor;
    private int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setGravity(Gravity.CENTER);
        int padding = dip(6);
        setPadding(padding, padding, padding, padding);
    }

    public void initView(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dip(8), dip(8));
            params.setMargins(dip(4), 0, dip(4), 0);
            addView(dot, params);
        }
        setCurrent(0);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? mFocusColor : mNormalColor);
            getChildAt(i).setBackground(dot);
        }
    }

    private int dip(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

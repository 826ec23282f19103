/*
 * Shows a purchase page with two image carousels, four images on top and ten below, both set up
 * the same way. onCreateView lets the base class inflate the layout from initView and binds both
 * pagers through ButterKnife. initData builds the two id lists and gives each pager its own hint
 * dots, timing and loop adapter. onDestroyView releases the binding, which clears both pager
 * fields.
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

public class BuyBibleFragment extends BaseFragment {

    private Unbinder mBinder;

    @BindView(R.id.setting_buy_rollview_up)
    RollPagerView mRollviewUp;
    @BindView(R.id.setting_buy_rollview_down)
    RollPagerView mRollviewDown;
    ArrayList<Integer> images_up;
    ArrayList<Integer> images_down;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_buy_bible, null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // The top carousel takes four images and the bottom one ten, each list in the order given
        // here.
        int[] up_ids = {R.mipmap.img_0173, R.mipmap.img_0174, R.mipmap.img_0175, R.mipmap.img_0176};
        int[] down_ids = {R.mipmap.img_0177, R.mipmap.img_0178, R.mipmap.img_0179,
                R.mipmap.img_0180, R.mipmap.img_0181, R.mipmap.img_0182, R.mipmap.img_0183,
                R.mipmap.img_0184, R.mipmap.img_0185, R.mipmap.img_0186};
        images_up = new ArrayList<>();
        for (int i = 0; i < up_ids.length; i++) {
            images_up.add(up_ids[i]);
        }

        images_down = new ArrayList<>();
        for (int i = 0; i < down_ids.length; i++) {
            images_down.add(down_ids[i]);
        }

        // Both pagers use the same hint colours, a 3000 ms wait before each page change and a 500
        // ms animation, so they step at the same rate.
        mRollviewUp.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#CD7360"), Color.WHITE));
        mRollviewUp.setPlayDelay(3000);
        mRollviewUp.setAnimationDurtion(500);
        mRollviewUp.setHintAlpha(0);
        // Each adapter receives its own pager and list, so the two carousels page independently.
        mRollviewUp.setAdapter(new TestLoopAdapter(mRollviewUp, images_up, getActivity()));

        mRollviewDown.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#CD7360"), Color.WHITE));
        mRollviewDown.setPlayDelay(3000);
        mRollviewDown.setAnimationDurtion(500);
        mRollviewDown.setHintAlpha(0);
        mRollviewDown.setAdapter(new TestLoopAdapter(mRollviewDown, images_down, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear both fields.
        mBinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }
}

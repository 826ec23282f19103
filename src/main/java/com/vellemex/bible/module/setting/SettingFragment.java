/*
 * Settings tab: initView inflates the screen and keeps its root, initListener makes this fragment
 * the click listener of its five rows, and onClick turns the clicked row into a tag and starts
 * PublicActivity with it, which then shows the matching page.
 */
package com.vellemex.bible.module.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.PublicActivity;

/**
 * 设置界面：版本信息、意见反馈、关于我们、关于圣经、购买圣经
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private View mView;

    @Override
    public View initView(LayoutInflater inflater) {
        // With a null root the layout params on the layout's root element are dropped, and the
        // fragment container lays the view out when it adds it.
        mView = inflater.inflate(R.layout.fragment_setting, null);
        return mView;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        // BaseFragment calls this after initView, so mView is already set here.
        mView.findViewById(R.id.setting_infor).setOnClickListener(this);
        mView.findViewById(R.id.setting_feedmessage).setOnClickListener(this);
        mView.findViewById(R.id.setting_aboutus).setOnClickListener(this);
        mView.findViewById(R.id.setting_about_jwbible).setOnClickListener(this);
        mView.findViewById(R.id.setting_buy_bible).setOnClickListener(this);
    }

    /**
     * 每一行都打开PublicActivity，"Public_tag"决定显示哪个界面
     */
    @Override
    public void onClick(View v) {
        // Each of the five registered rows sets a tag below; the strings must match the case
        // labels in PublicActivity.getFragment, or that screen shows its default page instead.
        String tag = null;
        switch (v.getId()) {
            case R.id.setting_infor:         //版本信息
                tag = "SettingInfor";
                break;
            case R.id.setting_feedmessage:   //意见反馈
                tag = "SettingFeedMessage";
                break;
            case R.id.setting_aboutus:       //关于我们
                tag = "SettingAboutUs";
                break;
            case R.id.setting_about_jwbible: //关于圣经
                tag = "AboutJWBible";
                break;
            case R.id.setting_buy_bible:     //购买圣经
                tag = "BuyBible";
                break;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublicActivity.class);
        intent.putExtra("Public_tag", tag);
        startActivity(intent);
    }
}

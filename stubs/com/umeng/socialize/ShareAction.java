package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share SDK's ShareAction, which can't be had here: open() hands the text to
 * Android's share chooser (ACTION_SEND, text/plain). The chooser reports no outcome, so the
 * display list and the callback are accepted and not used.
 */
public class ShareAction {
    private final Activity mActivity;
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, mText);
        mActivity.startActivity(Intent.createChooser(send, null));
    }
}

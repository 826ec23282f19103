package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's platform list, which can't be had here; only the platforms the app
 * names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}

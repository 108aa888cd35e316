/*
 * Stand-in for the Umeng share SDK's platforms (no registry serves the Umeng share SDK): each
 * platform names the package of the app that receives its shares.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    /** The platform whose app keys it is set up with (WeChat moments use WeChat's). */
    public SHARE_MEDIA getConfigMedia() {
        return this == WEIXIN_CIRCLE ? WEIXIN : this;
    }
}

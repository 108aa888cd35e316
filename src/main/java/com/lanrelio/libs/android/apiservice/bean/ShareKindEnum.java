/*
 * Share targets with a display label in category; QQ and WEIBO are in the opposite order from
 * ShareChannelEnum, so ordinal() values don't line up.
 */
package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum ShareKindEnum {
    WEIXIN("微信"),         //微信好友
    WEIXINQ("朋友圈"),         //微信朋友圈
    QQ("QQ"),         //QQ
    WEIBO("微博"), //微博
    FUZHILIANJIE("复制链接");         //复制链接

    public final String category;

    private ShareKindEnum(String category) {
        this.category = category;
    }
}

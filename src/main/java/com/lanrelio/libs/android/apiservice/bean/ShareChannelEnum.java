/*
 * Share targets, each carrying a fixed integer code from 1 to 5 in the public channel field.
 */
package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum ShareChannelEnum {
    WEIXIN(1),         //微信好友
    WEIXINQQ(2),         //微信朋友圈
    WEIBO(3),         //微博
    QQ(4),         //QQ
    FUZHI(5);         //复制链接

    public final int channel;

    private ShareChannelEnum(int channel) {
        this.channel = channel;
    }
}

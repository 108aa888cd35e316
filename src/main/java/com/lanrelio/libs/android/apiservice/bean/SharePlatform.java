/*
 * Share platforms whose category string equals the constant's own name, so category matches name()
 * for all five values.
 */
package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public enum SharePlatform {
    QQ("QQ"),                   // 腾讯QQ
    SINA("SINA"),               // 新浪微博
    WEIXIN("WEIXIN"),           // 微信
    WEIXIN_CIRCLE("WEIXIN_CIRCLE"), // 微信朋友圈
    COPY_LINKING("COPY_LINKING");     // 复制链接

    public final String category;

    private SharePlatform(String category) {
        this.category = category;
    }

}

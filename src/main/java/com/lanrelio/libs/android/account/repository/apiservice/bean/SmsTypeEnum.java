/*
 * Maps each SMS verification purpose to the fixed string code held in its type field. The
 * deprecated constants keep their codes.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@Keep
public enum SmsTypeEnum {
    /**
     * 更换手机号验证短信（旧手机号）
     */
    UPDATE_PHONE("11"),
    FORGET_PWD("12"),
    /**
     * 微信绑定（已废弃）
     */
    @Deprecated
    WECHATE_BIND("14"),
    /**
     * 支付宝绑定（已废弃）
     */
    @Deprecated
    ALIPAY_BIND("15"),
    /**
     * 三方绑定 提交绑定bindSmsCode
     */
    THREE_LOGIN_BIND_CODE("17"),
    /**
     * 账号注销短信验证码
     */
    ACCOUNT_UNBIND("19"),
    /**
     * 验证码在更换手机号时发送给新手机号
     */
    UPDATE_NEW_PHONE("20"),
    ACCOUNT_LOGIN("21"),
    /**
     * 重置登录密码
     */
    UPDATE_PASSWORD("22");

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final String type;

    SmsTypeEnum(@NonNull String type) {
        this.type = type;
    }
}

/*
 * Holds the result of a third-party login: a register flag, openId, unionId and tgt. The strings
 * are nullable and unchecked.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ThirdPartyAuthLoginBean {
    /**
     * 是否为被曾使用过三方去注册
     */
    private boolean isRegister;
    private String openId;
    private String tgt;
    private String unionId;

    /**
     * Uses the bean naming for a boolean property named register, so the pair is isRegister() and
     * setRegister(boolean).
     */
    public final boolean isRegister() {
        return this.isRegister;
    }

    @Nullable
    public final String getOpenId() {
        return this.openId;
    }

    @Nullable
    public final String getTgt() {
        return this.tgt;
    }


    @Nullable
    public final String getUnionId() {
        return this.unionId;
    }

    public final void setOpenId(@Nullable String openId) {
        this.openId = openId;
    }

    public final void setRegister(boolean register) {
        this.isRegister = register;
    }

    public final void setTgt(@Nullable String tgt) {
        this.tgt = tgt;
    }


    public final void setUnionId(@Nullable String unionId) {
        this.unionId = unionId;
    }

}

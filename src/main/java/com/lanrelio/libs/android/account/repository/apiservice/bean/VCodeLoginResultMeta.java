/*
 * Holds a verification-code login result: a register flag, an idcard string and a tgt, kept by
 * @Keep.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class VCodeLoginResultMeta {
    private boolean isRegister;
    private String idcard;
    private String tgt;

    /**
     * The boolean defaults to false until setRegister is called, and the strings stay null until
     * set.
     */
    public final boolean isRegister() {
        return this.isRegister;
    }

    @Nullable
    public final String getIdcard() {
        return this.idcard;
    }

    @Nullable
    public final String getTgt() {
        return this.tgt;
    }

    public final void setIdcard(@Nullable String idcard) {
        this.idcard = idcard;
    }

    public final void setRegister(boolean register) {
        this.isRegister = register;
    }

    public final void setTgt(@Nullable String tgt) {
        this.tgt = tgt;
    }

}

/*
 * Holds one nullable tgt string, kept under shrinking by @Keep; no validation.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LoginTokenBean {
    private String tgt;

    @Nullable
    public String getTgt() {
        return tgt;
    }

    public void setTgt(@Nullable String tgt) {
        this.tgt = tgt;
    }
}

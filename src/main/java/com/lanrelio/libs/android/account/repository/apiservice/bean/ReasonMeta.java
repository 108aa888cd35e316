/*
 * Holds a reason description and its order number, both nullable strings, kept by @Keep.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ReasonMeta {
    /**
     * 描述
     */
    private String description;
    /**
     * 原因序号
     */
    private String reasonOrder;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getReasonOrder() {
        return this.reasonOrder;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    /**
     * The order is stored as text, so comparing two values directly orders them as strings, for
     * example "10" before "9".
     */
    public final void setReasonOrder(@Nullable String reasonOrder) {
        this.reasonOrder = reasonOrder;
    }
}

package com.lanrelio.libs.android.base.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A failed request as the repositories hand it to their callbacks: the server's code and message.
 */
public final class FailureLiveDataBean {
    @NonNull
    public final String code;
    @Nullable
    public final String message;

    public FailureLiveDataBean(@NonNull String code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}

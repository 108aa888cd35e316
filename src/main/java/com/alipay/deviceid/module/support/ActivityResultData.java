package com.alipay.deviceid.module.support;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The result an activity started for result hands back: its result code and its data.
 */
public final class ActivityResultData {
    public final int resultCode;
    @Nullable
    public final Intent data;

    public ActivityResultData(int resultCode) {
        this(resultCode, null);
    }

    public ActivityResultData(int resultCode, @Nullable Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

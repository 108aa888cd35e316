package com.alipay.deviceid.module.support;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The result an activity started for result hands back: its result code (a) and its data (b).
 */
public final class ActivityResultData {
    public final int a;
    @Nullable
    public final Intent b;

    public ActivityResultData(int resultCode) {
        this(resultCode, null);
    }

    public ActivityResultData(int resultCode, @Nullable Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}

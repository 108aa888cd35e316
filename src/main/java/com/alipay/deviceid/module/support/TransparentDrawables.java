package com.alipay.deviceid.module.support;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The "nothing drawn" drawable of the deprecated ItemDivider: a new transparent ColorDrawable. */
public final class TransparentDrawables {

    private TransparentDrawables() {
    }

    public static Drawable create() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}

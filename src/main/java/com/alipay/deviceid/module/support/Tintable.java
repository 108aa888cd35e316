package com.alipay.deviceid.module.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

/**
 * Interface which moves tint settings from the underlying view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface Tintable {
    /**
     * Allow a tint list to be supplied by the underlying view.
     */
    void setTintList(ColorStateList tint);

    /**
     * Allow a tint mode to be supplied by the underlying view.
     */
    void setTintMode(PorterDuff.Mode tintMode);

    /**
     * Sets a solid color to be used for tinting
     */
    void setTint(@ColorInt int tintColor);
}

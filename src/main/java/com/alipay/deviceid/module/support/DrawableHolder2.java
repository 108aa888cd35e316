/*
 * Get/set contract for a single Drawable, restricted by annotation to use within the library
 * group.
 */
package com.alipay.deviceid.module.support;

import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface DrawableHolder2 {
    void setDrawable(Drawable drawable);
    Drawable getDrawable();
}

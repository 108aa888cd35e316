package com.alipay.deviceid.module.support;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Defines a widget that can accept Drawables in either start or end positions
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableHolder {
    /** Sets a Drawable to the start of this DrawableHolder. */
    void setStartDrawable(@NonNull Drawable drawable);

    /** Sets a Drawable to the end of this DrawableHolder. */
    void setEndDrawable(@NonNull Drawable drawable);
}

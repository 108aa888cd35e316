/*
 * A single-method interface that reduces a RectF to one float.
 */
package com.alipay.deviceid.module.support;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectMeasurer{float measure(@NonNull() RectF rectF);
}

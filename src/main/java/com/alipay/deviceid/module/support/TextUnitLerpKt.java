/*
 * Interpolates between start and stop by fraction with MathHelpersKt.lerp, returning that value as
 * passed through a_2.e.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Stable;

public final class TextUnitLerpKt {

    @Stable
    public static final float lerp(float start, float stop, float fraction) {
        return androidx.compose.ui.text.style.a_2.e(MathHelpersKt
                .lerp(start, stop, fraction));
    }
}

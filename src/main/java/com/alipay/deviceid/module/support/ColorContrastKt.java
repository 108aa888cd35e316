/*
 * Chooses foreground colors by contrast ratio against a background: contrastRatio converts each
 * long color through a0.s and hands both to d_2.l, and getContrastingColor picks whichever of two
 * fixed y.Companion colors scores higher.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.ui.graphics.a0;
import androidx.compose.ui.graphics.y;
import androidx.core.graphics.d_2;

/**
 * 颜色对比度计算工具
 */
public final class ColorContrastKt {
    private static final double MIN_CONTRAST_RATIO = 4.5;

    // 计算两个颜色之间的对比度
    public static final double contrastRatio(long color1, long color2) {
        return d_2.l(a0.s(color2), a0.s(color1));
    }

    public static final long getContrastingColor(long backgroundColor) {
        double whiteContrast = contrastRatio(backgroundColor, y.Companion.a());
        double blackContrast = contrastRatio(backgroundColor, y.Companion.w());
        // The comparison is strict, so a tie returns y.Companion.w().
        return whiteContrast > blackContrast ? y.Companion.a() : y.Companion.w();
    }

    public static final long ensureMinContrast(long backgroundColor, long foregroundColor) {
        // A foreground that y.y reports as matching y.Companion.u() skips the ratio check and
        // always takes the fallback.
        if (!y.y(foregroundColor, y.Companion.u())) {
            double contrast = contrastRatio(backgroundColor, foregroundColor);
            if (contrast >= MIN_CONTRAST_RATIO) {
                return foregroundColor;
            }
        }

        return getContrastingColor(backgroundColor);
    }
}

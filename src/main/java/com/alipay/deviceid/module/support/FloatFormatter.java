package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter {

    @NotNull
    public static final String formatFloat(float value, int decimalPlaces) {
        // Negative place counts are treated as 0.
        int places = Math.max(decimalPlaces, 0);
        float multiplier = (float) Math.pow(10, places);
        float shifted = value * multiplier;
        int intShifted = (int) shifted;
        float remainder = shifted - intShifted;
        // A remainder of 0.5 or more in magnitude rounds away from zero. For example, 1.26f with
        // 1 place gives 12.6, then 13, then "1.3".
        int rounded = remainder >= 0.5f ? intShifted + 1 : (remainder <= -0.5f ? intShifted - 1 : intShifted);
        float result = rounded / multiplier;
        return places > 0 ? String.valueOf(result) : String.valueOf((int) result);
    }
}

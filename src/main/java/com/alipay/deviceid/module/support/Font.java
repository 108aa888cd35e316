/*
 * Immutable font description made of a weight and a family, plus a nested FontResolver that turns
 * a Font into a resolved Object.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public interface Font {

    int getWeight();

    @NotNull
    androidx.compose.ui.text.font.FontFamily getFontFamily();

    interface FontResolver {

        @NotNull
        Object resolve(@NotNull Font font);
    }


}

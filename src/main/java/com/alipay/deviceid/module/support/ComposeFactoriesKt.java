/*
 * Static factories for Compose graphics values. createBorderStroke forwards its three arguments
 * into a new object with null as its first and last constructor arguments, and its $default bridge
 * can swap in a library default for the int. createOffsetBrush combines width and density into one
 * geometry value and wraps it.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.graphics.j0;

import org.jetbrains.annotations.NotNull;

public final class ComposeFactoriesKt {
    @Stable
    @NotNull
    public static final androidx.compose.ui.graphics.s createBorderStroke(float f, float f2, int i) {
        return new androidx.compose.ui.graphics.s(null, f, f2, i, null);
    }

    // Default-argument bridge: bit 2 of the mask selects the library's default for the last parameter
    public static androidx.compose.ui.graphics.s createBorderStroke$default(float f, float f2, int i, int mask,
            Object o) {
        // Example: a mask of 4 ignores i and uses Companion.a(), a mask of 0 passes i through
        // unchanged, and the other mask bits have no effect here.
        return createBorderStroke(f, f2, (mask & 4) != 0 ? androidx.compose.ui.graphics.b1.Companion.a() : i);
    }

    @Stable
    @NotNull
    public static final j0 createOffsetBrush(float width, float density) {
        return new j0(null, androidx.compose.ui.geometry.e.a(width, density), null);
    }

}

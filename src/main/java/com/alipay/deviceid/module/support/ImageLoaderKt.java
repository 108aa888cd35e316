/*
 * Creates coil image loaders from a Context by delegating to ImageLoader.Companion.create; the
 * static block reads the Companion, which loads coil's ImageLoader class when this class
 * initialises.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ImageLoaderKt {

    static {
        coil.ImageLoader.Companion companion = coil.ImageLoader.Companion;
    }

    @JvmStatic
    @JvmName(name = "create")
    @NotNull
    public static coil.ImageLoader createImageLoader(@NotNull Context context) {
        return coil.ImageLoader.Companion.create(context);
    }
}

/*
 * Static access point that returns the NewsServiceProvider from its companion's get(). Being
 * @JvmStatic, it can be called from Java as NewsServiceLocator.getService().
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.news.NewsServiceProvider;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NewsServiceLocator {
    // Reads the provider's companion when this class is initialised.
    static {
        NewsServiceProvider.Companion companion = NewsServiceProvider.Companion;
    }

    @JvmStatic
    @NotNull
    public static NewsServiceProvider getService() {
        return NewsServiceProvider.Companion.get();
    }
}

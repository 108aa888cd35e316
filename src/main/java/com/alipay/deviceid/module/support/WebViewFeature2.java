/*
 * A WebView feature with a name that can take over loading of a URL. It also carries whatever
 * WebResult requires.
 */
package com.alipay.deviceid.module.support;

import android.webkit.WebView;

import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import org.jetbrains.annotations.NotNull;

public interface WebViewFeature2 extends WebResult {
    /**
     * 特性名
     */
    @NotNull
    String getFeatureName();

    /**
     * 拦截url
     */
    boolean shouldOverrideUrl(@NotNull WebView view, @NotNull String url);
}

/*
 * Minimal web view surface: load a URL, run a script with an optional result callback, and expose
 * the Context.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WebViewBridge {

    void evaluateJavascript(@NonNull String script, @Nullable ValueCallback<String> callback);

    @NonNull
    Context getContext();

    void loadUrl(@NonNull String url);
}

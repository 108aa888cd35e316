/*
 * Adapts the platform render-process callbacks to the androidx listener passed to the constructor.
 * Each callback wraps the framework WebViewRenderProcess with
 * WebViewRenderProcessImpl.forFrameworkObject and passes the WebView through unchanged.
 * getListener returns that same listener.
 */
package com.alipay.deviceid.module.support;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.webkit.internal.WebViewRenderProcessImpl;

/**
 * Needs API 29 (Q), where WebViewRenderProcessClient exists. It forwards the framework callbacks
 * to androidx.webkit's WebViewRenderProcessClient.
 */
@RequiresApi(Build.VERSION_CODES.Q)
public class RenderProcessClient extends WebViewRenderProcessClient {
    /**
     * Set once in the constructor and never reassigned; both callbacks call it without a null
     * check, so it must be non-null.
     */
    private androidx.webkit.WebViewRenderProcessClient listener;

    public RenderProcessClient(@NonNull androidx.webkit.WebViewRenderProcessClient listener) {
        this.listener = listener;
    }

    public @Nullable
    androidx.webkit.WebViewRenderProcessClient getListener() {
        return listener;
    }

    @Override
    public void onRenderProcessResponsive(@NonNull WebView view,
                                          @Nullable WebViewRenderProcess renderer) {
        // renderer may be null and is handed to forFrameworkObject as received.
        listener.onRenderProcessResponsive(view, WebViewRenderProcessImpl.forFrameworkObject(renderer));
    }

    @Override
    public void onRenderProcessUnresponsive(@NonNull WebView view,
                                            @Nullable WebViewRenderProcess renderer) {
        listener.onRenderProcessUnresponsive(view, WebViewRenderProcessImpl.forFrameworkObject(renderer));
    }
}

/*
 * Static bodies for the callbacks of a WebViewClientDelegate. Each takes the delegate as an
 * explicit first argument, followed by the parameters of the matching WebView client callback.
 * None of them reads its arguments or returns normally. Any call that reaches one of these ends in
 * NotImplementedError, including the ones declared to return a boolean or a response.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

/**
 * Default bodies for {@link WebViewClientDelegate}; every one of them throws until overridden.
 */
public final class WebViewClientStubs {
    public static void doUpdateVisitedHistory(WebViewClientDelegate client, WebView view, String url, boolean isReload) {
        throw new NotImplementedError();
    }

    public static void onFormResubmission(WebViewClientDelegate client, WebView view, Message dontResend, Message resend) {
        throw new NotImplementedError();
    }

    public static void onPageFinished(WebViewClientDelegate client, WebView view, String url) {
        throw new NotImplementedError();
    }

    /**
     * API 23 is the level at which onPageCommitVisible exists on WebViewClient.
     */
    @RequiresApi (23)
    public static void onPageCommitVisible(WebViewClientDelegate client, WebView view, String url) {
        throw new NotImplementedError();
    }

    public static void onLoadResource(WebViewClientDelegate client, WebView view, String url) {
        throw new NotImplementedError();
    }

    public static void onPageStarted(WebViewClientDelegate client, WebView view, String url, Bitmap favicon) {
        throw new NotImplementedError();
    }

    public static void onReceivedClientCertRequest(WebViewClientDelegate client, WebView view, ClientCertRequest request) {
        throw new NotImplementedError();
    }

    /**
     * Older error overload with an int code and a failing URL; the request-based variant below
     * carries a WebResourceRequest and a WebResourceError instead.
     */
    public static void onReceivedError(WebViewClientDelegate client, WebView view, int errorCode, String description, String failingUrl) {
        throw new NotImplementedError();
    }

    /**
     * Requires API 23, where WebResourceError and the request-based error callback were added.
     */
    @RequiresApi (23)
    public static void onReceivedRequestError(WebViewClientDelegate client, WebView view, WebResourceRequest request, WebResourceError error) {
        throw new NotImplementedError();
    }

    public static void onReceivedHttpAuthRequest(WebViewClientDelegate client, WebView view, HttpAuthHandler handler, String host, String realm) {
        throw new NotImplementedError();
    }

    /**
     * onReceivedHttpError also appeared in API 23.
     */
    @RequiresApi (23)
    public static void onReceivedHttpError(WebViewClientDelegate client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        throw new NotImplementedError();
    }

    public static void onReceivedLoginRequest(WebViewClientDelegate client, WebView view, String realm, String account, String args) {
        throw new NotImplementedError();
    }

    public static void onReceivedSslError(WebViewClientDelegate client, WebView view, SslErrorHandler handler, SslError error) {
        throw new NotImplementedError();
    }

    /**
     * RenderProcessGoneDetail exists from API 26, hence the annotation; the boolean result is
     * never produced here.
     */
    @RequiresApi (26)
    public static boolean onRenderProcessGone(WebViewClientDelegate client, WebView view, RenderProcessGoneDetail detail) {
        throw new NotImplementedError();
    }

    /**
     * SafeBrowsingResponse is available from API 27.
     */
    @RequiresApi (27)
    public static void onSafeBrowsingHit(WebViewClientDelegate client, WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        throw new NotImplementedError();
    }

    public static void onScaleChanged(WebViewClientDelegate client, WebView view, float oldScale, float newScale) {
        throw new NotImplementedError();
    }

    /**
     * WebView calls shouldInterceptRequest on a background thread, so an override must not touch
     * views. A null return means WebView loads the resource itself.
     */
    @Nullable
    @WorkerThread
    public static WebResourceResponse shouldInterceptRequest(WebViewClientDelegate client, WebView view, WebResourceRequest request) {
        throw new NotImplementedError();
    }

    /**
     * Declared boolean, but no value is ever returned; an override decides whether the key event
     * is consumed.
     */
    public static boolean shouldOverrideKeyEvent(WebViewClientDelegate client, WebView view, KeyEvent event) {
        throw new NotImplementedError();
    }

    /**
     * The request-based overload: an override that returns true cancels the load, and false lets
     * WebView continue.
     */
    public static boolean shouldOverrideUrlLoading(WebViewClientDelegate client, WebView view, WebResourceRequest request) {
        throw new NotImplementedError();
    }
}

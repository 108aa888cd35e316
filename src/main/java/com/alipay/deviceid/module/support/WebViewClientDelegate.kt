/*
 * Mirrors the WebViewClient callbacks under the same names and parameters, with the WebView and
 * most URLs declared non-null. A host can take over single events without subclassing the client.
 */
package com.alipay.deviceid.module.support

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import kotlin.NotImplementedError

/**
 * Receives the page events of the web container's WebViewClient (WebContainerSettings.clientHandler).
 * Each event it doesn't handle throws NotImplementedError, and the client then handles it itself.
 */
interface WebViewClientDelegate {
    fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean): Unit = throw NotImplementedError()
    fun onFormResubmission(view: WebView, dontResend: Message, resend: Message): Unit = throw NotImplementedError()
    fun onLoadResource(view: WebView, url: String): Unit = throw NotImplementedError()
    fun onPageCommitVisible(view: WebView, url: String): Unit = throw NotImplementedError()
    fun onPageFinished(view: WebView, url: String): Unit = throw NotImplementedError()
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?): Unit = throw NotImplementedError()
    fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest): Unit = throw NotImplementedError()
    /**
     * This is the older error overload, with a code and the failing URL. The request-based
     * overload at the end is a separate method, so overriding one leaves the other throwing.
     */
    fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String): Unit = throw NotImplementedError()
    fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?): Unit = throw NotImplementedError()
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse): Unit =
        throw NotImplementedError()
    fun onReceivedLoginRequest(view: WebView, realm: String?, account: String?, args: String?): Unit = throw NotImplementedError()
    /**
     * An override decides the load by calling proceed or cancel on the handler.
     */
    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError): Unit = throw NotImplementedError()
    /**
     * Answers for a crashed or killed renderer: returning true means the host has dealt with the
     * WebView; returning false lets the app be terminated.
     */
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean = throw NotImplementedError()
    fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse): Unit =
        throw NotImplementedError()
    fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float): Unit = throw NotImplementedError()
    /**
     * Called off the main thread; a null result lets the WebView fetch the resource itself.
     */
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = throw NotImplementedError()
    /**
     * Returning true keeps the key event from reaching the WebView.
     */
    fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean = throw NotImplementedError()
    /**
     * Returning true stops the WebView from loading the request's URL; false lets it load.
     */
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = throw NotImplementedError()
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError): Unit = throw NotImplementedError()
}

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
    fun n(view: WebView, url: String, isReload: Boolean): Unit = throw NotImplementedError()
    fun d(view: WebView, dontResend: Message, resend: Message): Unit = throw NotImplementedError()
    fun i(view: WebView, url: String): Unit = throw NotImplementedError()
    fun onPageCommitVisible(view: WebView, url: String): Unit = throw NotImplementedError()
    fun e(view: WebView, url: String): Unit = throw NotImplementedError()
    fun b(view: WebView, url: String, favicon: Bitmap?): Unit = throw NotImplementedError()
    fun a(view: WebView, request: ClientCertRequest): Unit = throw NotImplementedError()
    fun g(view: WebView, errorCode: Int, description: String?, failingUrl: String): Unit = throw NotImplementedError()
    fun p(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?): Unit = throw NotImplementedError()
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse): Unit =
        throw NotImplementedError()
    fun f(view: WebView, realm: String?, account: String?, args: String?): Unit = throw NotImplementedError()
    fun c(view: WebView, handler: SslErrorHandler, error: SslError): Unit = throw NotImplementedError()
    fun m(view: WebView, detail: RenderProcessGoneDetail): Boolean = throw NotImplementedError()
    fun j(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse): Unit =
        throw NotImplementedError()
    fun h(view: WebView, oldScale: Float, newScale: Float): Unit = throw NotImplementedError()
    fun o(view: WebView, request: WebResourceRequest): WebResourceResponse? = throw NotImplementedError()
    fun l(view: WebView, event: KeyEvent): Boolean = throw NotImplementedError()
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = throw NotImplementedError()
    fun k(view: WebView, request: WebResourceRequest, error: WebResourceError): Unit = throw NotImplementedError()
}

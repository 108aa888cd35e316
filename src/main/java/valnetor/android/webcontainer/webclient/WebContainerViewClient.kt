/*
 * Routes WebView callbacks for a web container and adds its own handling for failed loads and for
 * one verification page. Most callbacks go first to an optional delegate and fall back to the base
 * bridge client only when the delegate throws NotImplementedError. A failed load shows an overlay
 * made by WebContainerSettings.viewFactory, kept in currentContainer until restoreContainer or
 * detachContainer removes it. Navigation to the verify URL of the menuFactory feature is held back
 * until that feature reports a result, either from isPassedAwait or through
 * resumePendingContinuation. After that result, cookies are synced and the page reloaded, or the
 * container is destroyed. URLs the WebView cannot load itself are handed to other apps through an
 * ACTION_VIEW intent.
 */
package valnetor.android.webcontainer.webclient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi

import androidx.lifecycle.lifecycleScope
import kotlin.NotImplementedError
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.lanrelio.libs.android.webcontainer.WebContainer
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerSettings

import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.util.CookieUtils
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.BridgeUriMatcher
import valnetor.android.webcontainer.utils.JsDialogHelper

import java.net.URI

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The view and root layout are passed as lambdas and read at call time, so a missing root layout
 * turns the overlay step into a no-op rather than a failure.
 */
internal class WebContainerViewClient(
    private val webContainer: WebContainer3,
    private val webContainerView: () -> WebContainerView?,
    private val webContainerRootLayout: () -> ViewGroup?,
    private val jsDialogHelper: JsDialogHelper,
) : WebContainerView.BridgeWebViewClient() {

    var delegate: WebViewClientDelegate? = null

    /**
     * Error overlay currently shown, or null when none is attached; onReceivedError creates it,
     * and restoreContainer and detachContainer clear it.
     */
    private var currentContainer: WebContainer? = null

    /**
     * Continuation of a coroutine launched by handleRedirect that waits for a verification result;
     * resumePendingContinuation resumes it and shouldOverrideUrlLoading cancels it on other
     * navigation.
     */
    private var pendingContinuation: CancellableContinuation<Boolean>? = null

    /** 返回值为 false 表示可以继续正常逻辑，否则后续逻辑将不再执行 */
    private fun handleRedirect(view: WebView, url: String): Boolean {
        // Matches only when the url has the same host (ignoring case) and the identical raw path
        // as verifyUrl; query and fragment are not compared, so a url that differs from verifyUrl
        // only in its query string still matches.
        val feature = webContainer.findFeature { menuFactory } ?: return false
        try {
            val targetUri = URI.create(feature.verifyUrl.toString())
            val currentUri = URI.create(url)
            if (!currentUri.host.equals(targetUri.host, ignoreCase = true)) {
                return false
            }
            if (currentUri.rawPath != targetUri.rawPath) {
                return false
            }
        } catch (ignored: Throwable) {
            // A url or verifyUrl that URI.create cannot parse lets the navigation proceed normally
            // instead of failing it.
            return false
        }

        // An already enabled feature needs no waiting, so the load continues.
        if (feature.isEnabled) {
            return false
        }

        // Without a host there is no lifecycle scope to wait in, so the load is not held back.
        val host = webContainer.runCatching { host }.getOrNull() ?: return false
        // Runs on the host's lifecycle scope, so the wait ends when that lifecycle is destroyed.
        host.lifecycleScope.launch {
            // Without a result yet, wait until resumePendingContinuation() delivers one
            val passed = feature.isPassedAwait()
                ?: suspendCancellableCoroutine {
                    pendingContinuation = it
                }
            // On pass, the tickets are written for both the requested url and the page the WebView
            // still shows, then that page is reloaded so it is requested again with the new
            // cookies.
            if (passed) {
                syncCookies(url)
                view.url?.let { syncCookies(it) }
                view.reload()
            } else if (webContainer.isAttached || !view.canGoBack()) {
                // Reached on failure only when the container is attached or the WebView has no
                // back history; otherwise nothing happens and the user stays on the current page.
                webContainer.destroy()
            }
        }

        // True makes shouldOverrideUrlLoading return true, so the WebView does not load the verify
        // url itself.
        return true
    }

    /**
     * A failed host lookup, or a host without an activity, drops the intent without notice;
     * exceptions from startActivity, such as ActivityNotFoundException, reach the caller.
     */
    private fun startIntent(intent: Intent) {
        webContainer.runCatching { host }
            .getOrNull()
            ?.activity
            ?.startActivity(intent)
    }

    /**
     * Unlike restoreContainer, removes the overlay whatever its state and leaves the WebView's
     * visibility unchanged.
     */
    fun detachContainer() {
        val errorView = currentContainer?.getErrorView()
        (errorView?.parent as? ViewGroup)?.removeView(errorView)
        currentContainer = null
    }

    /**
     * Same forwarding pattern as most callbacks here: the delegate's handling replaces super, and
     * only a NotImplementedError from it falls through.
     */
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.doUpdateVisitedHistory(view, url, isReload)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Writes TGT and CASTGC with the feature's realName (empty when null) and thingCode with
     * WebContainerSettings.dataDirSuffix, all for url; does nothing when the feature is absent.
     */
    fun syncCookies(url: String) {
        val feature = webContainer.findFeature { menuFactory } ?: return
        val ticket = feature.realName.orEmpty()
        CookieUtils.setCookie(url, "TGT", ticket)
        CookieUtils.setCookie(url, "CASTGC", ticket)
        CookieUtils.setCookie(url, "thingCode", WebContainerSettings.dataDirSuffix.orEmpty())
    }

    /** The host of the container's homepage and the single sign-on host get the tickets. */
    private fun isTicketHost(url: String): Boolean {
        // A target host H matches the url host H itself or any host ending in .H, ignoring case;
        // for target b.c, the host a.b.c matches while xb.c does not, because the dot is part of
        // the suffix.
        val feature = webContainer.findFeature { menuFactory } ?: return false
        val host = runCatching { URI.create(url).host }.getOrNull() ?: return false
        return listOf(webContainer.currentUrl, feature.verifyUrl.toString()).any {
            // An entry whose host cannot be parsed counts as no match instead of failing the whole
            // check.
            val targetHost = runCatching { URI.create(it).host }.getOrNull() ?: return@any false
            host.equals(targetHost, ignoreCase = true) ||
                host.endsWith(".$targetHost", ignoreCase = true)
        }
    }

    /**
     * Takes and clears the field before resuming, so a second call does nothing. The waiting
     * coroutine gets isEnabled and reloads only if it is true; a missing feature cancels it
     * instead, ending it with neither reload nor destroy.
     */
    fun resumePendingContinuation() {
        val pendingContinuation = this.pendingContinuation ?: return
        this.pendingContinuation = null

        val feature = webContainer.findFeature { menuFactory }
        if (feature == null) {
            pendingContinuation.cancel()
            return
        }
        pendingContinuation.resume(feature.isEnabled)
    }

    /**
     * Only marks the overlay as failed, which is the state restoreContainer requires before
     * removing it.
     */
    fun reloadContainer() {
        currentContainer?.markFailed()
    }

    /**
     * Removes the overlay and shows the WebView again, but only once the overlay is marked failed,
     * by reloadContainer or by a tap on the overlay; otherwise the overlay stays.
     */
    fun restoreContainer(webView: WebView) {
        val container = currentContainer ?: return
        if (!container.isFailed()) {
            return
        }

        webView.visibility = View.VISIBLE

        val errorView = container.getErrorView()
        (errorView.parent as? ViewGroup)?.removeView(errorView)
        currentContainer = null
    }

    override fun onFormResubmission(
        view: WebView,
        dontResend: Message,
        resend: Message,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onFormResubmission(view, dontResend, resend)
                return
            } catch (ignored: NotImplementedError) {
            }
        }

        // When the helper does not take the request, dontResend is sent, so the form is not posted
        // again.
        val intercept = jsDialogHelper.onFormResubmit(view, dontResend, resend)
        if (!intercept) {
            dontResend.sendToTarget()
        }
    }

    override fun onLoadResource(view: WebView, url: String) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onLoadResource(view, url)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onLoadResource(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView, url: String) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onPageCommitVisible(view, url)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onPageCommitVisible(view, url)
    }

    /**
     * Unlike most callbacks here, super always runs first and the delegate is then notified in
     * addition, not instead.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onPageFinished(view, url)
            } catch (ignored: NotImplementedError) {
            }
        }
    }

    /**
     * Same order as onPageFinished: the base handling is never skipped.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onPageStarted(view, url, favicon)
            } catch (ignored: NotImplementedError) {
            }
        }
    }

    override fun onReceivedClientCertRequest(
        view: WebView,
        request: ClientCertRequest,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedClientCertRequest(view, request)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedError(webView, errorCode, description, failingUrl)
                return
            } catch (ignored: NotImplementedError) {
            }
        }

        // Without a root layout there is nowhere to attach the overlay, so the error is dropped.
        val container = webContainerRootLayout() ?: return
        val webError = WebContainer.Error(failingUrl, errorCode, description)
        if (Logger.isEnabled()) {
            LogUtils.println(Log.WARN, "chromium", webError.toString(), null)
        }
        val errorContainer = currentContainer
        // First error: hide the WebView, build an overlay from the factory (cast to WebContainer,
        // so the factory must return one) and attach its error view to the root layout.
        if (errorContainer == null) {
            webView.visibility = View.GONE
            (WebContainerSettings.viewFactory(container) as WebContainer).also { newContainer ->
                newContainer.handleError(webError)
                // A tap disables further taps, marks the overlay failed so restoreContainer will
                // later remove it, and reloads the page.
                newContainer.getContentView().setThrottledClickListener {
                    it.isClickable = false
                    newContainer.markFailed()
                    webView.reload()
                }
                container.addView(newContainer.getErrorView())
                currentContainer = newContainer
            }
        } else {
            // A later error while the overlay is shown re-enables the tap that the last click
            // disabled and shows the new error in the same overlay.
            errorContainer.getContentView().isClickable = true
            errorContainer.handleError(webError)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedHttpError(view, request, errorResponse)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(
        view: WebView,
        realm: String?,
        account: String?,
        args: String?,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedLoginRequest(view, realm, account, args)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedSslError(view, handler, error)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
    ): Boolean {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                return delegate.onRenderProcessGone(view, detail)
            } catch (ignored: NotImplementedError) {
            }
        }
        return super.onRenderProcessGone(view, detail)
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponse,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onSafeBrowsingHit(view, request, threatType, callback)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onScaleChanged(view, oldScale, newScale)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onScaleChanged(view, oldScale, newScale)
    }

    /**
     * A null from the delegate makes the WebView load the resource itself; super is consulted only
     * when the delegate throws NotImplementedError.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                return delegate.shouldInterceptRequest(view, request)
            } catch (ignored: NotImplementedError) {
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                return delegate.shouldOverrideKeyEvent(view, event)
            } catch (ignored: NotImplementedError) {
            }
        }
        return super.shouldOverrideKeyEvent(view, event)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // The bridge base class gets the first chance and the chromeFactory feature the second;
        // either can claim the url before anything else runs.
        val intercepted = super.shouldOverrideUrlLoading(view, request)
        if (intercepted) {
            return true
        }
        val url = request.url.toString()

        val bridgeFeature = webContainer.findFeature { chromeFactory }
        if (bridgeFeature != null && bridgeFeature.shouldOverrideUrl(view, url)) {
            return true
        }

        // Only http and https urls can be the verify page or need ticket cookies.
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            val shouldReturn = handleRedirect(view, url)
            if (shouldReturn) {
                return true
            }

            if (isTicketHost(url)) {
                syncCookies(url)
            }
        }

        // Any navigation that gets this far cancels a coroutine still waiting in handleRedirect,
        // so it ends without reloading or destroying the container.
        pendingContinuation?.cancel()
        pendingContinuation = null

        val delegate = this.delegate
        if (delegate != null) {
            try {
                return delegate.shouldOverrideUrlLoading(view, request)
            } catch (ignored: NotImplementedError) {
            }
        }

        // Urls the WebView can load itself (valid per URLUtil, about: or data:) return false so it
        // loads them; non-standard schemes go on to the checks below.
        if (URLUtil.isValidUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isDataUrl(url)) {
            return false
        }

        // A pair of current page url and target url that BridgeUriMatcher recognizes is swallowed
        // without opening anything.
        if (BridgeUriMatcher.matchesPair(Pair(view.url.orEmpty(), url))) {
            return true
        }

        // Remaining urls are offered to other apps, limited by the categories to activities that
        // accept browsable links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            startIntent(intent)
        } catch (ex: ActivityNotFoundException) {
            // The toasts say the app is not installed and should be installed first, or that
            // opening it failed and should be retried; true is returned in every case, so the
            // WebView never loads the url.
            ToastUtil.showLong("未安装该应用，请先下载安装")
            Logger.warnWithTag(TAG, "没有 Activity 可以处理这个 url：" + url)
        } catch (e: Throwable) {
            ToastUtil.showLong("打开应用失败，请重试")
            Logger.infoWithTagAndThrowable(TAG, "启动 Activity 失败：\n" + url, e)
        }
        return true
    }

    /**
     * Forwards to the delegate or to super only; the overlay is built by the errorCode variant
     * above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        val delegate = this.delegate
        if (delegate != null) {
            try {
                delegate.onReceivedError(view, request, error)
                return
            } catch (ignored: NotImplementedError) {
            }
        }
        super.onReceivedError(view, request, error)
    }

    companion object {
        /**
         * Tag for the log entries written when an external app cannot be started.
         */
        private const val TAG = "WebContainerFragmentViewClient"
    }
}

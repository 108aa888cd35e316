/*
 * Routes WebView chrome events through an optional delegate before falling back to the container's
 * own handling. Each override offers the event to the current WebChromeEvents delegate. It goes
 * through withWebView, which also needs the container view to exist, or through
 * transformAndDeliver, which does not. If the delegate returns normally, its value is returned
 * from the override at once. A null delegate, a NotImplementedError from it, or a missing
 * container view (withWebView only) sends control to the fallback: the superclass, the JS dialog
 * helper, the permission or fullscreen helper, or the host callbacks.
 */
package valnetor.android.webcontainer.webclient

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alipay.deviceid.module.support.WebChromeEvents
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainer3
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.FileChooserDialogFragment
import valnetor.android.webcontainer.utils.FullscreenHelper
import valnetor.android.webcontainer.utils.JsDialogHelper
import valnetor.android.webcontainer.utils.WebPermissionHandler

/**
 * View and host are passed as suppliers and read on each callback, so either may be null and may
 * change between calls.
 */
class ContainerWebChromeClient(
    private val webContainer: WebContainer3,
    private val webContainerView: () -> WebContainerView?,
    private val hostCallback: () -> WebContainer2?,
    private val removeWebErrorPage: (WebView) -> Unit,
    private val jsDialogHelper: JsDialogHelper
) : WebContainerView.BridgeWebChromeClient() {
    /**
     * While null, every event goes straight to the fallback path; each callback reads the current
     * value, so swapping it takes effect on the next event.
     */
    private var delegate: WebChromeEvents? = null
    /**
     * Built on first fullscreen entry or exit, so entering and leaving fullscreen go through one
     * helper instance.
     */
    private val fullscreenHelper by lazy {
        FullscreenHelper(webContainer)
    }
    /**
     * Built on first use, reading the host's fragment manager at that moment; showing and
     * dismissing permission dialogs both go through this one instance.
     */
    private val permissionHelper by lazy {
        WebPermissionHandler(webContainer.host.fragmentManager)
    }

    fun getDelegate(): WebChromeEvents? {
        return delegate
    }

    fun setDelegate(delegate: WebChromeEvents?) {
        this.delegate = delegate
    }

    /**
     * Touching the lazy value here builds the handler even if no permission request has arrived
     * yet.
     */
    fun dismissPermissionPrompt() {
        permissionHelper.apply {
            reset()
        }
    }

    /**
     * The trailing lambda returns from this override with the delegate's value. The superclass
     * default is reached only with no delegate, no container view, or a NotImplementedError from
     * the delegate.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                WebChromeEvents::getDefaultVideoPoster
            ) { return it }
        }
        return super.getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                WebChromeEvents::getVideoLoadingProgressView
            ) { return it }
        }
        return super.getVideoLoadingProgressView()
    }

    /**
     * The delegate receives the caller's callback and has to answer it itself; once the delegate
     * returns normally, the superclass is not called.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.getVisitedHistory(webView, callback) }
            ) { return }
        }
        super.getVisitedHistory(callback)
    }

    /**
     * The delegate is given the closing window rather than the container view, but a container
     * view must still exist for the delegate to be asked.
     */
    override fun onCloseWindow(window: WebView) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onCloseWindow(window) }
            ) { return }
        }
        super.onCloseWindow(window)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onConsoleMessage(webView, consoleMessage) }
            ) { return it }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Uses transformAndDeliver, so the delegate is asked even when no container view exists, and
     * its Boolean becomes the return value.
     */
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onCreateWindow(view, isDialog, isUserGesture, resultMsg) }
            ) { return it }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                WebChromeEvents::onGeolocationPermissionsHidePrompt
            ) { return }
        }
        super.onGeolocationPermissionsHidePrompt()
    }

    /**
     * Without a handling delegate, a fine-location dialog decides. Either answer is passed with
     * retain set to false, so WebView does not remember the decision for the origin.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onGeolocationPermissionsShowPrompt(webView, origin, callback) }
            ) { return }
        }
        PermissionDialogs.createFineLocationDialog(webContainer.host.fragmentManager)
            .onDenied {
                callback.invoke(origin, false, false)
            }
            .onGranted {
                callback.invoke(origin, true, false)
            }
            .request()
    }

    /**
     * Mirrors onShowCustomView: the container view is made visible again, then fullscreen is left.
     */
    override fun onHideCustomView() {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                WebChromeEvents::onHideCustomView
            ) { return }
        }
        webContainerView()?.visibility = View.VISIBLE
        fullscreenHelper.exitFullscreen()
    }

    /**
     * An alert the helper reports as unprocessed is confirmed here, so the page's script is not
     * left blocked on it. Returning true in every case keeps WebView from showing its own dialog.
     */
    override fun onJsAlert(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onJsAlert(view, url, message, result) }
            ) { return it }
        }
        return run {
            jsDialogHelper.onJsAlert(view, url, message, result).also { processed ->
                if (!processed) result.confirm()
            }
            true
        }
    }

    /**
     * An unprocessed beforeunload is cancelled rather than confirmed, so the page stays where it
     * is; true is still returned.
     */
    override fun onJsBeforeUnload(
        view: WebView,
        url: String,
        message: String?,
        result: JsResult
    ): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onJsBeforeUnload(view, url, message, result) }
            ) { return it }
        }
        return run {
            jsDialogHelper.onJsBeforeUnload(view, url, message, result).also { processed ->
                if (!processed) result.cancel()
            }
            true
        }
    }

    /**
     * An unprocessed confirm is cancelled, which makes the script's confirm() yield false; true is
     * still returned.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onJsConfirm(view, url, message, result) }
            ) { return it }
        }
        return run {
            jsDialogHelper.onJsConfirm(view, url, message, result).also { processed ->
                if (!processed) result.cancel()
            }
            true
        }
    }

    /**
     * An unprocessed prompt is cancelled, which makes the script's prompt() yield null; true is
     * still returned.
     */
    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onJsPrompt(view, url, message, defaultValue, result) }
            ) { return it }
        }
        return run {
            jsDialogHelper.onJsPrompt(view, url, message, defaultValue, result).also { processed ->
                if (!processed) result.cancel()
            }
            true
        }
    }

    /**
     * Without a handling delegate, the permission handler shows a dialog for the request. It is
     * given the host activity and a supplier that reads the user agent only when invoked.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onPermissionRequest(webView, request) }
            ) { return }
        }
        permissionHelper.showPermissionDialog(
            webContainer.host.activity,
            { webContainer.userAgent },
            request
        )
    }

    /**
     * When a delegate handles the cancellation, dismissDialogFor is skipped, so any dialog this
     * handler opened for the request stays up.
     */
    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onPermissionRequestCanceled(webView, request) }
            ) { return }
        }
        permissionHelper.dismissDialogFor(request)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Runs before the delegate is consulted, so above 75 the error page is removed even when a
        // delegate handles progress.
        if (newProgress > 75){
            removeWebErrorPage(view)
        }
        // Called directly rather than through transformAndDeliver; a normal return skips the host
        // alpha and zoom updates below.
        delegate?.let {
            try {
                it.onProgressChanged(view, newProgress)
                return
            } catch (e: NotImplementedError) {
            }
        }
        // Alpha follows progress as a fraction: 40 gives 0.4, 100 gives 1.0.
        hostCallback()?.apply {
            setAlpha(newProgress / 100f)
        }
        // Above 75, zoom is enabled only when the view has history to go back to. At 75 or below,
        // zoom is left as it was.
        if (newProgress > 75)
            hostCallback()?.setZoomEnabled(view.canGoBack())
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onReceivedIcon(view, icon) }
            ) { return }
        }
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onReceivedTitle(view, title) }
            ) { return }
        }
        //如果web没有返回历史页面的能力  不设置标题
        if (hostCallback()?.canGoBack() == false)
            return
        // A null title stops here. A null host is not stopped by the check above, because the
        // comparison gives null rather than false.
        title ?: return
        // The title string from the page is passed to the host's loadUrl as is; with no host the
        // safe call does nothing.
        hostCallback()?.loadUrl(title)
    }

    override fun onReceivedTouchIconUrl(view: WebView, url: String, precomposed: Boolean) {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onReceivedTouchIconUrl(view, url, precomposed) }
            ) { return }
        }
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onRequestFocus(view: WebView) {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onRequestFocus(view) }
            ) { return }
        }
        super.onRequestFocus(view)
    }

    /**
     * The container view is hidden while the custom view and its callback go to the fullscreen
     * helper; onHideCustomView undoes both.
     */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        delegate?.let { events ->
            withWebView(
                events,
                webContainerView,
                { delegateEvents, webView -> delegateEvents.onShowCustomView(webView, view, callback) }
            ) { return }
        }
        webContainerView()?.visibility = View.GONE
        fullscreenHelper.enterFullscreen(view, callback)
    }

    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        delegate?.let { events ->
            transformAndDeliver(
                events,
                { it.onShowFileChooser(view, filePathCallback, fileChooserParams) }
            ) { return it }
        }
        // A fresh fragment is made for every request, and its Boolean is returned to WebView as
        // the answer.
        return FileChooserDialogFragment()
            .showFileChooser(fileChooserParams, filePathCallback)
    }
}

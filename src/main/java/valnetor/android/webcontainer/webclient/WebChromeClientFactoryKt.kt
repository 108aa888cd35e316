package valnetor.android.webcontainer.webclient

import android.webkit.WebView
import com.lanrelio.libs.android.webcontainer.HostCallback
import com.lanrelio.libs.android.webcontainer.WebContainer
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.JsDialogHelper

/**
 * Nothing is built until the Lazy is first read. The providers are stored, so view and host are
 * looked up at each callback.
 */
fun WebContainer.lazyWebChromeClient(
    webContainerView: () -> WebContainerView?,
    hostCallback: () -> HostCallback?,
    removeWebErrorPage: (WebView) -> Unit,
    jsDialogHelper: JsDialogHelper
): Lazy<ContainerWebChromeClient> = lazy {
    ContainerWebChromeClient(this, webContainerView, hostCallback,removeWebErrorPage, jsDialogHelper)
}

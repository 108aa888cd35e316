/*
 * Wraps construction of ContainerWebChromeClient in a Lazy, so no client exists until the value is
 * first read, and every later read shares that one instance.
 */
package valnetor.android.webcontainer.webclient

import android.webkit.WebView
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainer3
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.JsDialogHelper

fun lazyWebChromeClient(
    webContainer: WebContainer3,
    webContainerView: () -> WebContainerView?,
    hostCallback: () -> WebContainer2?,
    removeWebErrorPage: (WebView) -> Unit,
    jsDialogHelper: JsDialogHelper
): Lazy<ContainerWebChromeClient> = lazy {
    ContainerWebChromeClient(webContainer, webContainerView, hostCallback,removeWebErrorPage, jsDialogHelper)
}

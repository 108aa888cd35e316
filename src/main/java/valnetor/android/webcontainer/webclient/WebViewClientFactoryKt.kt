/*
 * Defers building a WebContainerViewClient until the returned Lazy is first read; the four
 * arguments captured here go to its constructor.
 */
package valnetor.android.webcontainer.webclient

import android.view.ViewGroup
import com.lanrelio.libs.android.webcontainer.WebContainer3
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.JsDialogHelper

internal fun lazyWebViewClient(
    webContainer: WebContainer3,
    webContainerView: () -> WebContainerView?,
    webContainerRootLayout: () -> ViewGroup?,
    jsDialogHelper: JsDialogHelper
): Lazy<WebContainerViewClient> = lazy {
    WebContainerViewClient(
        webContainer,
        webContainerView,
        webContainerRootLayout,
        jsDialogHelper
    )
}

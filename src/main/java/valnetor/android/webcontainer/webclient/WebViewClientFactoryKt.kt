package valnetor.android.webcontainer.webclient

import android.view.ViewGroup
import com.lanrelio.libs.android.webcontainer.WebContainer
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.utils.JsDialogHelper

fun WebContainer.lazyWebViewClient(
    webContainerView: () -> WebContainerView?,
    webContainerRootLayout: () -> ViewGroup?,
    jsDialogHelper: JsDialogHelper
): Lazy<WebContainerViewClient> = lazy {
    // Built on first access of the Lazy. The providers are kept and called later, not read here.
    WebContainerViewClient(
        this,
        webContainerView,
        webContainerRootLayout,
        jsDialogHelper
    )
}

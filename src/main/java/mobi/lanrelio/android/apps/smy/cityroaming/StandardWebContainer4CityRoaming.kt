/*
 * Hosts the city-roaming home page in a WebContainerFragment inside the host's container view, and
 * adapts that fragment's container callbacks to the PageHost. onCreate opens the home page through
 * WebContainerLauncher. When the web fragment attaches, this page registers itself as the
 * fragment's callback owner and adds a JavaScript interface. That interface's openRoamingService
 * call waits for the host to resolve a city and a service, then saves the service it gets back.
 * findWebFragment uses the same container id to find the current fragment for readiness checks and
 * history clearing.
 */
package mobi.lanrelio.android.apps.smy.cityroaming

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.alipay.deviceid.module.support.ContinuationObservers
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebChromeClientDelegate
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.cityroaming.CityRoamingPage
import com.lanrelio.libs.android.cityroaming.CityRoamingPage.PageHost
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainerFragment
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import kotlin.coroutines.suspendCoroutine

/**
 * 城市漫游使用的标准Web容器。
 */
internal class StandardWebContainer4CityRoaming(
    homePage: String,
    host: PageHost,
) : CityRoamingPage(homePage, host), WebContainerFragment.HostCallbackOwner {
  /**
   * Created once per page and handed to every attached web fragment through setCallbackOwner.
   */
  override val callback: WebContainer2 = WebCallbackAdapter(host)
  private val openRoamingServiceJavascriptInterfaces: RoamingServiceJsInterface =
      RoamingServiceJsInterface(host)

  @IdRes
  private fun getContainerId() = getHost().getContainer().id

  /**
   * Readiness comes from canGoForward of the current web fragment, so with no fragment in the
   * container the page reports not ready.
   */
  override fun isReady(): Boolean =
      findWebFragment()?.canGoForward() ?: false

  override fun onDestroy() {
    findWebFragment()?.clearHistory()
  }

  override fun onFragmentAttached(fragment: Fragment) {
    super.onFragmentAttached(fragment)
    // Other fragment types attached to the same host get neither the callback owner nor the
    // JavaScript interface.
    if (fragment is WebContainerFragment) {
      fragment.setCallbackOwner(this)
      fragment.addJavascriptInterface(openRoamingServiceJavascriptInterfaces)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    WebContainerLauncher.fromManager(getHost().getFragmentManager())
        .withContainerId(getContainerId())
        .openHomepage(getHomePage())
  }

  private fun findWebFragment(): WebContainerFragment? =
      WebContainerLauncher.fromManager(getHost().getFragmentManager())
          .withContainerId(getContainerId())
          .currentFragment

  private class WebCallbackAdapter(private val host: PageHost) : WebContainer2 {
    override fun goBack() {
      // goBack only dismisses the loading dialog that setTitle shows, and canGoBack returning
      // false means back navigation is not handled here.
      LoadingProgressUtils.getInstance().dismiss(host.getActivity())
    }

    override fun canGoBack(): Boolean {
      return false
    }

    override fun reload() {
    }

    /**
     * The page title becomes the loading dialog's text, so each title change shows the dialog
     * until goBack dismisses it.
     */
    override fun setTitle(title: String?) {
      LoadingProgressUtils.getInstance().show(host.getActivity(), title)
    }

    override fun getTitle(): String = "漫游专区"

    override fun setBarColor(@ColorInt color: Int) {
      host.setStatusBarColor(color)
    }

    override fun setPullRefreshEnabled(enabled: Boolean) {
    }

    override fun setAlpha(alpha: Float) {
      host.setDimAmount(alpha)
    }

    /**
     * The argument named title is forwarded to host.setTitle and is not loaded as a page.
     */
    override fun loadUrl(title: String) {
      host.setTitle(title)
    }

    override fun setZoomEnabled(enabled: Boolean) {
    }

    override fun isClosed(): Boolean = host.getActivity().isFinishing

    override fun setBackEnabled(enabled: Boolean) {
    }

    override fun getPageContext(): FeatureFlagSource? = null

    override fun getBridge(): JsBridge? = null

    override fun getNavigationBar(): WebChromeClientDelegate? = null

    override fun getToolbar(): WebViewClientDelegate? = null

    override fun injectScript(
        title: String?,
        url: String,
    ) {
      // Opens the url in a separate browser with refresh and the menu turned off, and sets the
      // browser title only when it is non-null.
      val helper = WebBrowserDefaults.browser()
          .setUrl(url)
          .setRefreshEnabled(false)
          .setShowMenu(false)
      title?.let { helper.setTitle(title) }

      // Launches inside the host's fragment when there is one, and otherwise from the host's
      // activity.
      val fragment = host.getFragment()
      if (fragment == null) {
        helper.launchBrowser(host.getActivity())
      } else {
        helper.launchBrowserInFragment(fragment)
      }
    }
  }

  private class RoamingServiceJsInterface(private val host: PageHost) : JsBridgeHandler() {

    @JavascriptInterface(name = "openRoamingService")
    suspend fun openRoamingService(request: JsonObjectMap): JsonObjectMap {
      val townCode = request.getString("cityCode")
      val serviceCode = request.getString("serviceCode")
      // Suspends until the LiveData from host.observeCity emits its first value. A non-null bean
      // is saved before success is returned, while null reports failure with a message.
      val bean = suspendCoroutine<ServiceBean2?> { continuation ->
        host.observeCity(townCode, serviceCode).observeForever(ContinuationObservers.resumeOnFirstValue(continuation))
      }
      return if (bean != null) {
        ServiceConverge.getInstance().saveService(bean)
        success(JsonObjectMap())
      } else failure(JsonObjectMap(), "打开服务失败")
    }
  }
}

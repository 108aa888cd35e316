/*
 * Declares what a web container offers callers: WebView-style navigation, script evaluation, state
 * saving and a readiness flag, plus feature lookup. A feature is found by passing a selector that
 * runs against WebContainerBuilder and yields a factory, which builds the feature with this
 * container as its receiver. requireFeature turns a missing feature into an exception.
 */
package com.lanrelio.libs.android.webcontainer

import android.os.Bundle
import android.webkit.WebBackForwardList
import com.alipay.deviceid.module.support.WebPageInfo
import com.alipay.deviceid.module.support.UnsupportedFeatureException
import com.lanrelio.libs.android.webcontainer.feature.WebResult

interface WebContainer3 {

  fun pause()

  fun resume()

  /**
   * The creator has WebContainerBuilder as its receiver and may return null; the function it
   * returns takes this container as receiver and may itself produce null.
   */
  fun <T : WebResult> findFeature(creator: WebContainerBuilder.() -> (WebContainer3.() -> T?)?): T?

  /**
   * 是否已就绪(能否调用js代码)
   */
  val isReady: Boolean

  /**
   * 获取当前WebView的栈
   */
  val backForwardList: WebBackForwardList?

  /**
   * 获取当前WebView的UA
   */
  val userAgent: String

  /**
   * 转到[WebView.evaluateJavascript]的统一API
   */
  fun evaluateJavascript(script: String, callback: ((String) -> Unit)? = null)

  /**
   * 加载url
   */
  fun loadUrl(url: String, headers: MutableMap<String, String>? = null)

  /**
   * 使缩放功能生效
   */
  fun setZoomEnabled(enabled: Boolean)

  /**
   * 转到[WebView.goBackOrForward]的统一API
   */
  fun goBackOrForward(steps: Int)

  /**
   * 转到[WebView.canGoBackOrForward]的统一API
   */
  fun canGoBackOrForward(stepsBack: Int): Boolean

  /**
   * 转到[WebView.saveState]的统一API
   */
  fun saveState(): Bundle?

  /**
   * 转到[WebView.restoreState]的统一API
   */
  fun restoreState(state: Bundle?)

  /**
   * 转到[WebView.reload]的统一API
   */
  fun reload()

  fun clearCache()

  fun destroy()

  /**
   * 转到[WebView.clearHistory]的统一API
   */
  fun clearHistory()

  /**
   * 加载url并清空历史记录
   *
   * @param headers 见:[loadUrl]
   */
  fun loadUrlThenClearHistory(url: String, headers: MutableMap<String, String>? = null)

  val currentPage: WebPageInfo?

  val currentUrl: String

  /**
   * True only when currentUrl equals the page's originalUrl; with no current page the comparison
   * is against null, and because currentUrl is non-null the result is false.
   */
  fun isCurrentPage() = currentUrl == currentPage?.originalUrl

  /**
   * The annotation puts IllegalStateException into the getter's Java signature, so Java callers
   * see it declared.
   */
  @get:Throws(IllegalStateException::class)
  val host: HostContext

  val isAttached: Boolean

  @Throws(UnsupportedFeatureException::class)
  fun <T : WebResult> requireFeature(creator: WebContainerBuilder.() -> (WebContainer3.() -> T?)?): T {
    // Same lookup as findFeature, but a null result throws UnsupportedFeatureException instead of being returned.
    return findFeature(creator) ?: throw UnsupportedFeatureException()
  }
}

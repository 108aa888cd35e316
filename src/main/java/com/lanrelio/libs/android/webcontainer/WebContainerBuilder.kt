package com.lanrelio.libs.android.webcontainer

import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.dl
import com.alipay.deviceid.module.support.fu1
import com.alipay.deviceid.module.support.h0
import com.alipay.deviceid.module.support.ik
import com.alipay.deviceid.module.support.ll0
import com.alipay.deviceid.module.support.mh1
import com.alipay.deviceid.module.support.EsscFeature
import com.alipay.deviceid.module.support.PayFeature
import com.alipay.deviceid.module.support.WebViewFeature2
import com.alipay.deviceid.module.support.or2
import com.alipay.deviceid.module.support.xo1
import com.alipay.deviceid.module.support.z80
import com.alipay.deviceid.module.support.zh2
import com.lanrelio.libs.android.webcontainer.feature.ImageSourceResolver
import com.lanrelio.libs.android.webcontainer.feature.MediaFeature
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature
import com.lanrelio.libs.android.webcontainer.feature.VerificationFeature
import com.lanrelio.libs.android.webcontainer.feature.WebFeatureHandler

/**
 * Process-wide holder of feature factories. Each takes the container, and most may return null
 * when a feature is unavailable.
 */
object WebContainerBuilder {

  var cacheFactory: ((WebContainer3) -> ik?)? = null
  /**
   * Unlike the other factories, this one must return a non-null value once set.
   */
  var clientFactory: ((WebContainer3) -> h0)? = null
  var chromeFactory: ((WebContainer3) -> WebViewFeature2?)? = null
  var toolbarFactory: ((WebContainer3) -> WebFeatureHandler?)? = null
  var navigationFactory: ((WebContainer3) -> EsscFeature?)? = null
  var titleFactory: ((WebContainer3) -> ImageSourceResolver?)? = null
  var uiFactory: ((WebContainer3) -> zh2?)? = null
  var errorViewFactory: ((WebContainer3) -> ShareFeature?)? = null
  var fileFactory: ((WebContainer3) -> fu1?)? = null
  var permissionFactory: ((WebContainer3) -> PayFeature?)? = null
  var imageFactory: ((WebContainer3) -> or2?)? = null
  var loadingFactory: ((WebContainer3) -> ll0?)? = null
  var cookieFactory: ((WebContainer3) -> xo1?)? = null
  var jsFactory: ((WebContainer3) -> z80?)? = null
  var downloadFactory: ((WebContainer3) -> dl?)? = null
  var paramsFactory: ((WebContainer3) -> MediaFeature?)? = null
  var menuFactory: ((WebContainer3) -> VerificationFeature?)? = null
  var networkFactory: ((WebContainer3) -> mh1?)? = null

  @JvmStatic
  fun configure(block: Consumer<in WebContainerBuilder>) {
    // Routes through apply, so Java callers get the same required-feature check.
    apply(block::accept)
  }

  fun apply(block: WebContainerBuilder.() -> Unit) {
    // The block runs before the check, so assignments made here count, and so do factories set by
    // an earlier call.
    block()

    //如果userAccount==null,抛出异常
    menuFactory ?: throw MissingFeatureException("userAccount")
  }

  private class MissingFeatureException(name: String) : IllegalStateException("这个 feature 是必须提供的：$name")
}

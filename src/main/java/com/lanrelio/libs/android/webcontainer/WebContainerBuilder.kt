/*
 * Holds one global, mutable set of factory functions, each turning a WebContainer3 into a feature
 * object, and checks them after configuration. Callers set the fields inside apply, or from Java
 * through configure. Once the block has run, apply throws if menuFactory is still null; every
 * other field may stay null.
 */
package com.lanrelio.libs.android.webcontainer

import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.DeviceIdFeature
import com.alipay.deviceid.module.support.PaymentCodeFeature
import com.alipay.deviceid.module.support.SpeechRecognitionFeature
import com.alipay.deviceid.module.support.BarcodeScanFeature
import com.alipay.deviceid.module.support.LocationFeature
import com.alipay.deviceid.module.support.MiniProgramFeature
import com.alipay.deviceid.module.support.EsscFeature
import com.alipay.deviceid.module.support.PayFeature
import com.alipay.deviceid.module.support.WebViewFeature2
import com.alipay.deviceid.module.support.ImageFeature
import com.alipay.deviceid.module.support.OcrFeature
import com.alipay.deviceid.module.support.SpeechSynthesisFeature
import com.alipay.deviceid.module.support.ServiceAvailabilityFeature
import com.lanrelio.libs.android.webcontainer.feature.ImageSourceResolver
import com.lanrelio.libs.android.webcontainer.feature.MediaFeature
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature
import com.lanrelio.libs.android.webcontainer.feature.VerificationFeature
import com.lanrelio.libs.android.webcontainer.feature.WebFeatureHandler

object WebContainerBuilder {

  /**
   * Each factory is null until configured, and a configured factory may still return null, except
   * clientFactory, whose result type is non-nullable.
   */
  var cacheFactory: ((WebContainer3) -> BarcodeScanFeature?)? = null
  var clientFactory: ((WebContainer3) -> SpeechRecognitionFeature)? = null
  var chromeFactory: ((WebContainer3) -> WebViewFeature2?)? = null
  var toolbarFactory: ((WebContainer3) -> WebFeatureHandler?)? = null
  var navigationFactory: ((WebContainer3) -> EsscFeature?)? = null
  var titleFactory: ((WebContainer3) -> ImageSourceResolver?)? = null
  var uiFactory: ((WebContainer3) -> ServiceAvailabilityFeature?)? = null
  var errorViewFactory: ((WebContainer3) -> ShareFeature?)? = null
  var fileFactory: ((WebContainer3) -> PaymentCodeFeature?)? = null
  var permissionFactory: ((WebContainer3) -> PayFeature?)? = null
  var imageFactory: ((WebContainer3) -> ImageFeature?)? = null
  var loadingFactory: ((WebContainer3) -> LocationFeature?)? = null
  var cookieFactory: ((WebContainer3) -> OcrFeature?)? = null
  var jsFactory: ((WebContainer3) -> SpeechSynthesisFeature?)? = null
  var downloadFactory: ((WebContainer3) -> DeviceIdFeature?)? = null
  var paramsFactory: ((WebContainer3) -> MediaFeature?)? = null
  var menuFactory: ((WebContainer3) -> VerificationFeature?)? = null
  var networkFactory: ((WebContainer3) -> MiniProgramFeature?)? = null

  /**
   * Java entry point: the Consumer is adapted into a receiver block, so the same validation as in
   * apply runs.
   */
  @JvmStatic
  fun configure(block: Consumer<in WebContainerBuilder>) {
    apply(block::accept)
  }

  /**
   * Runs the block on this shared object and then validates; anything the block set stays set even
   * when the check throws, because nothing is rolled back.
   */
  fun apply(block: WebContainerBuilder.() -> Unit) {
    block()

    //如果userAccount==null,抛出异常
    menuFactory ?: throw MissingFeatureException("userAccount")
  }

  /**
   * Private, so outside code can catch it only as IllegalStateException; the message carries the
   * name of the missing feature.
   */
  private class MissingFeatureException(name: String) : IllegalStateException("这个 feature 是必须提供的：$name")
}

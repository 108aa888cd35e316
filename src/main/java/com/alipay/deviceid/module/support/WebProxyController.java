/*
 * Applies and clears a WebView proxy override by delegating to a boundary proxy controller
 * obtained lazily from the WebView glue factory. Each public operation first checks that the
 * WebView supports the PROXY_OVERRIDE feature. It then converts the config into plain string
 * arrays for the boundary call.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;

import java.util.List;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;

public class WebProxyController extends ProxyController {

  private ProxyControllerBoundaryInterface controller;


  private ProxyControllerBoundaryInterface getController() {
    if (null == controller) {
      // Fetched on first use and kept, so later calls reuse the same controller.
      controller = androidx.webkit.internal.WebViewGlueCommunicator.getFactory().getProxyController();
    }
    return controller;
  }

  @VisibleForTesting
  @NonNull
  public static String[][] convertProxyRules(@NonNull List<ProxyConfig.ProxyRule> proxyRules) {
    // Builds one two-element row per rule, holding the scheme filter and then the URL; for
    // example, two rules give a 2-by-2 array, and an empty list gives a zero-length array.
    String[][] rules = new String[proxyRules.size()][2];
    for (int idx = 0; idx < proxyRules.size(); ++idx) {
      rules[idx][0] = proxyRules.get(idx).getSchemeFilter();
      rules[idx][1] = proxyRules.get(idx).getUrl();
    }
    return rules;
  }

  @Override
  public void clearProxyOverride(@NonNull Executor executor, @NonNull Runnable listener) {
    // When the PROXY_OVERRIDE check fails, the unsupported-operation exception is thrown before any
    // controller is fetched.
    if (!androidx.webkit.internal.WebViewFeatureInternal.PROXY_OVERRIDE.isSupportedByWebView()) {
      throw androidx.webkit.internal.WebViewFeatureInternal.getUnsupportedOperationException();
    }
    getController().clearProxyOverride(listener, executor);
  }

  @Override
  public void setProxyOverride(@NonNull ProxyConfig proxyConfig, @NonNull Executor executor,
      @NonNull Runnable listener) {
    if (!androidx.webkit.internal.WebViewFeatureInternal.PROXY_OVERRIDE.isSupportedByWebView()) {
      throw androidx.webkit.internal.WebViewFeatureInternal.getUnsupportedOperationException();
    }
    // Bypass rules become a String array; the boundary call takes the listener before the
    // executor, the reverse of this method's parameter order.
    getController()
        .setProxyOverride(convertProxyRules(proxyConfig.getProxyRules()),
            proxyConfig.getBypassRules().toArray(new String[0]), listener, executor);
  }
}

package com.alipay.deviceid.module.support

/**
 * Receives the page events of the web container's WebViewClient (WebContainerSettings.clientHandler).
 */
interface w63

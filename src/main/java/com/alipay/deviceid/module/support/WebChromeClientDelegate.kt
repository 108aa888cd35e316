package com.alipay.deviceid.module.support

/**
 * The web container's navigation bar (WebContainerSettings.webViewClient): the chrome client's
 * delegate.
 */
interface WebChromeClientDelegate : WebChromeEvents

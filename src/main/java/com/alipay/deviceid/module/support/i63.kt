package com.alipay.deviceid.module.support

/**
 * The web container's navigation bar (WebContainerSettings.webViewClient).
 */
interface i63

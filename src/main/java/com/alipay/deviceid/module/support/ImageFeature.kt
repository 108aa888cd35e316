package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.imageFactory.
 */
interface ImageFeature : WebResult

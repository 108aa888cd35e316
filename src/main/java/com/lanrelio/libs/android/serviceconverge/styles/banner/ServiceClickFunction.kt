package com.lanrelio.libs.android.serviceconverge.styles.banner

import com.alipay.deviceid.module.support.oi2
import com.lanrelio.libs.android.serviceconverge.facade.ServiceData

/**
 * 服务点击回调
 */
internal class ServiceClickFunction(private val bridge: oi2)
    : (ServiceData) -> Unit by bridge::k

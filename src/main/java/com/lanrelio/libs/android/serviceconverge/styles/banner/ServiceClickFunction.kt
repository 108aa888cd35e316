package com.lanrelio.libs.android.serviceconverge.styles.banner

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2

/**
 * 服务点击回调
 */
internal class ServiceClickFunction(private val bridge: ItemListController)
    : (ServiceBean2) -> Unit by bridge::onServiceClick

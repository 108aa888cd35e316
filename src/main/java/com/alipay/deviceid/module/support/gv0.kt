package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.jiashicang.repository.apiservice.bean.JiashicangDataBean

/**
 * Turns the server's cockpit entry into [ev0]: authority 2 (as with the service cards' services)
 * asks for a certified user.
 */
object gv0 {
    @JvmStatic
    fun a(bean: JiashicangDataBean): ev0 = ev0(bean.name.orEmpty(), bean.authority == 2, bean.actionUrl.orEmpty())
}

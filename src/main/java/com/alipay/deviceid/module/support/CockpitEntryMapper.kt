package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.jiashicang.repository.apiservice.bean.JiashicangDataBean

/**
 * Turns the server's cockpit entry into [CockpitEntry]: authority 2 (as with the service cards' services)
 * asks for a certified user.
 */
object CockpitEntryMapper {
    @JvmStatic
    fun map(bean: JiashicangDataBean): CockpitEntry = CockpitEntry(bean.name.orEmpty(), bean.authority == 2, bean.actionUrl.orEmpty())
}

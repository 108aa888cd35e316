package com.alipay.deviceid.module.support

/** Extra request headers the host app hands the account library (AccountConfig.headerProvider). */
interface HeaderProvider {
    fun headers(): Map<String, String>
}

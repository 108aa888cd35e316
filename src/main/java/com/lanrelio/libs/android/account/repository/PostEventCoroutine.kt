package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.r03

suspend fun AccountRepository2.postEventCoroutine(entity: r03?) {

    // Hands the entity, which may be null, to the listeners unchanged.
    listeners.setValue(entity)
}

package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.LoginUser

suspend fun AccountRepository2.postEventCoroutine(entity: LoginUser?) {

    // Hands the entity, which may be null, to the listeners unchanged.
    listeners.setValue(entity)
}

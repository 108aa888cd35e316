package com.lanrelio.libs.android.support.sdk.alipay

import android.app.Activity
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.ResultListener
import valnetor.android.sdk.alipay.alipaysdk.AuthResult

/**
 * The Alipay API that [AlipayFacade] hands on to; [AlipayApiProvider] finds its implementation
 * ([AlipayApiImpl]) by name.
 */
interface AlipayApiInterface {
    fun isSupported(): Boolean

    fun payInterceptorWithUrl2(activity: Activity, url: String, withLoading: Boolean): LiveData<H5PayResult>?

    fun setSandbox(value: Boolean)

    fun isSandbox(): Boolean

    fun authV2(activity: Activity, authInfo: String, withLoading: Boolean, callback: ResultListener<AuthResult>)

    fun payV2(activity: Activity, orderInfo: String, withLoading: Boolean, callback: ResultListener<PayResult>)
}

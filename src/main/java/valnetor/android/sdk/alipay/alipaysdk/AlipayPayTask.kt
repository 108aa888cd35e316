package valnetor.android.sdk.alipay.alipaysdk

import com.alipay.deviceid.module.support.zn1

/**
 * payOrderCallback takes no withLoading argument and uses the value last passed to setWithLoading.
 * payUrl returns whether the url is a payment link.
 */
interface AlipayPayTask : AlipaySdk {

    /**
     * 设置SDK是否使用默认Loading
     * @param value Boolean
     */
    fun setWithLoading(value: Boolean)

    /**
     * SDK内部的Loading当前是否弹出
     * @return Boolean
     */
    fun isLoadingShown(): Boolean

    /**
     * 判断url是否支付跳转链接
     * @return Boolean
     */
    fun payUrl(
        url: String,
        withLoading: Boolean,
        output: zn1<in PayReturnInfo>,
    ): Boolean

    /** 使用协程执行SDK支付调用
     * @param orderInfo String
     * @param withLoading Boolean
     * @return PayResultParser
     */
    suspend fun paySuspend(orderInfo: String, withLoading: Boolean): PayResultParser

    /**
     * 使用回调执行支付操作
     */
    fun payWithCallback(
        orderInfo: String,
        withLoading: Boolean,
        output: zn1<in PayResultParser>,
    )

    /**
     * 使用回调执行支付操作，并且使用默认的是否使用SDK支持的Loading配置
     */
    fun payOrderCallback(
        orderInfo: String,
        output: zn1<in PayResultParser>
    )

    /**
     * 使用回调处理支付跳转链接
     */
    fun payUrlCallback(
        url: String,
        output: zn1<in PayReturnInfo>,
    ): Boolean
}

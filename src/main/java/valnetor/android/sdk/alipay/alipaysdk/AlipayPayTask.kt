package valnetor.android.sdk.alipay.alipaysdk


/**
 * payOrderCallback takes no withLoading argument and always shows the SDK loading.
 * payUrl returns whether the url is a payment link.
 */
interface AlipayPayTask : AlipaySdk {

    /**
     * SDK 是否使用沙箱环境
     */
    var isSandbox: Boolean

    /**
     * 判断url是否支付跳转链接
     * @return Boolean
     */
    fun payUrl(
        url: String,
        withLoading: Boolean,
        output: (PayReturnInfo) -> Unit,
    ): Boolean

    /** 使用协程执行SDK支付调用
     * @param orderInfo String
     * @param withLoading Boolean
     * @return PayResultParser
     */
    suspend fun paySuspend(orderInfo: String, withLoading: Boolean = true): PayResultParser

    /**
     * 使用回调执行支付操作
     */
    fun payWithCallback(
        orderInfo: String,
        withLoading: Boolean,
        output: (PayResultParser) -> Unit,
    )

    /**
     * 使用回调执行支付操作，并且使用默认的是否使用SDK支持的Loading配置
     */
    fun payOrderCallback(
        orderInfo: String,
        output: (PayResultParser) -> Unit
    )

    /**
     * 使用回调处理支付跳转链接
     */
    fun payUrlCallback(
        url: String,
        output: (PayReturnInfo) -> Unit,
    ): Boolean
}

/*
 * Stands in as a pay task that performs no payment: order payments immediately report an empty
 * PayResultParser on the caller's thread. URL payments return false and never call output.
 */
package valnetor.android.sdk.alipay.alipaysdk

object DefaultPayTask : AlipayPayTask{
    override val version: String
        get() = "0"

    // Always reports sandbox; changes are ignored.
    override var isSandbox: Boolean = true
        set(value) {}

    override fun payWithCallback(orderInfo: String, withLoading: Boolean, output: (PayResultParser) -> Unit) {
        output(PayResultParser(null))
    }

    override fun payUrl(url: String, withLoading: Boolean, output: (PayReturnInfo) -> Unit): Boolean {
        return false
    }

    override fun payOrderCallback(orderInfo: String, output: (PayResultParser) -> Unit) {
        payAsync(orderInfo, output)
    }

    override fun payUrlCallback(url: String, output: (PayReturnInfo) -> Unit): Boolean {
        return interceptUrl(url, output)
    }

    /**
     * awaitPay finishes without suspending because payWithCallback calls back synchronously.
     */
    override suspend fun paySuspend(orderInfo: String, withLoading: Boolean): PayResultParser {
        return awaitPay(orderInfo, withLoading)
    }
}

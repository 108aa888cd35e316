/*
 * Maps request transaction ids to weakly held response callbacks: addCallback stores one when a
 * request is sent, and takeCallback removes and returns it when the matching response arrives.
 */
package valnetor.android.sdk.wechat.opensdk

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * 维护请求事务与回调之间的弱引用映射
 */
internal object CallbackRegistry {
    private val callbacks = LinkedHashMap<String, WeakReference<WechatAPI.ResponseCallback>>(1)

    /**
     * 发送请求时调用此方法
     */
    fun addCallback(transaction: String, callback: WechatAPI.ResponseCallback) {
        //clean the dead references
        val i = callbacks.iterator()
        // Entries whose callback was garbage-collected are dropped on each add, so dead references
        // do not pile up in the map.
        while (i.hasNext()) {
            val next = i.next()
            if (next.value.get() == null) i.remove()
        }

        // An empty transaction is never stored, and takeCallback returns null for it.
        if (transaction.isEmpty()) return
        callbacks[transaction] = WeakReference(callback)
    }

    /**
     * 收到响应时调用
     */
    fun takeCallback(transaction: String): WechatAPI.ResponseCallback? =
        if (transaction.isEmpty()) null else callbacks.remove(transaction)?.get()
}

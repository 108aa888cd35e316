package com.lanrelio.libs.android.webcontainer.javascriptinterface

import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeResult
import valnetor.android.webcontainer.jsbridgeimpl.JsBridgePermissions
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * JavaScript 互操作处理器抽象
 */
abstract class JsBridgeHandler {

    /**
     * Kept private so that outside code reads it only through webContainer, which throws while
     * detached.
     */
    private var attachedWebContainer: WebContainer3? = null

    /**
     * 网页容器，未绑定时抛出 IllegalStateException
     */
    @get:Throws(IllegalStateException::class)
    val webContainer: WebContainer3
        get() = attachedWebContainer ?: throw IllegalStateException("NOT ATTACHED!")

    /**
     * 是否已绑定
     */
    var isAttached = false

    /**
     * May stay null after attach, because attach accepts a null bridge, and then bridge throws.
     */
    private var attachedBridge: JsBridgePermissions? = null

    /**
     * JavaScript 全局函数对象，未绑定时抛出 IllegalStateException
     */
    @get:Throws(IllegalStateException::class)
    val bridge: JsBridgePermissions
        get() = attachedBridge ?: throw IllegalStateException("NOT ATTACHED!")

    /**
     * 执行该互操作的上下文协程作用域
     */
    private var scope: CoroutineScope? = null

    /**
     * 获取交互作用域，首次调用时在主线程上创建
     * @return CoroutineScope 作用域
     */
    fun getScope(): CoroutineScope =
        scope ?: run { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it } }

    /**
     * 绑定网页容器
     * @param webContainer WebContainer3 网页容器
     * @param bridge JsBridgePermissions? JavaScript 全局函数对象
     */
    fun attach(webContainer: WebContainer3, bridge: JsBridgePermissions?) {
        // Attaching twice without detach throws and leaves the first binding in place.
        if (isAttached) throw IllegalStateException("Already attached!")
        // The fields are set before isAttached and onAttach, so onAttach can already read
        // webContainer and bridge.
        this.attachedWebContainer = webContainer
        this.attachedBridge = bridge
        isAttached = true
        onAttach()
    }

    /**
     * 解除绑定
     */
    fun detach() {
        // scope is null if getScope was never called. The scope field is reset after cancel, so
        // getScope creates a new scope afterwards.
        scope?.coroutineContext?.let {
            it.cancel()
        }
        scope = null
        // These are cleared before onDetach, so webContainer and bridge throw inside onDetach.
        // Detach on an unattached handler still runs onDetach.
        attachedWebContainer = null
        attachedBridge = null
        isAttached = false
        onDetach()
    }

    /**
     * 互操作绑定后
     */
    protected open fun onAttach() {
    }

    /**
     * 互操作解绑后
     */
    protected open fun onDetach() {
    }

    /**
     * 取消
     *
     * 通过当前协程上下文中的 [JsBridgeResult] 上报
     *
     * @param json JsonObjectMap 结果
     * @param message String? 消息
     * @return JsonObjectMap 结果本身
     */
    protected suspend fun cancel(json: JsonObjectMap, message: String? = null): JsonObjectMap = json.also {
        // With no JsBridgeResult in the calling coroutine context, nothing is reported but the map
        // is still returned. `it` is the receiver map.
        coroutineContext[JsBridgeResult.FACTORY]?.run {
            cancel(it, message)
        }
    }

    /**
     * 失败
     *
     * 通过当前协程上下文中的 [JsBridgeResult] 上报
     *
     * @param json JsonObjectMap 结果
     * @param message String? 消息
     * @return JsonObjectMap 结果本身
     */
    protected suspend fun failure(json: JsonObjectMap, message: String? = null): JsonObjectMap = json.also {
        // Reports only when the calling coroutine context carries a JsBridgeResult; otherwise the
        // map is returned untouched.
        coroutineContext[JsBridgeResult.FACTORY]?.run {
            failure(it, message)
        }
    }

    /**
     * 成功
     *
     * 通过当前协程上下文中的 [JsBridgeResult] 上报
     *
     * @param json JsonObjectMap 结果
     * @param message String? 消息
     * @return JsonObjectMap 结果本身
     */
    protected suspend fun success(json: JsonObjectMap, message: String? = null): JsonObjectMap = json.also {
        // The same context rule applies. dispatchWith calls this before its block fills the map,
        // so the block writes into the reported instance.
        coroutineContext[JsBridgeResult.FACTORY]?.run {
            success(it, message)
        }
    }

    /**
     * 非法参数
     *
     * 通过当前协程上下文中的 [JsBridgeResult] 上报
     *
     * @param json JsonObjectMap 结果
     * @param message String? 消息
     * @return JsonObjectMap 结果本身
     */
    protected suspend fun illegalParam(json: JsonObjectMap, message: String? = null): JsonObjectMap =
        json.also {
            // Reports only when the calling coroutine context carries a JsBridgeResult; otherwise
            // the map is returned unchanged.
            coroutineContext[JsBridgeResult.FACTORY]?.run {
                illegalParam(it, message)
            }
        }

    /**
     * 拒绝
     *
     * 通过当前协程上下文中的 [JsBridgeResult] 上报
     */
    protected suspend fun refused(json: JsonObjectMap, message: String? = null): JsonObjectMap = json.also {
        coroutineContext[JsBridgeResult.FACTORY]?.run {
            refused(it, message)
        }
    }

    /** The same reports, called on the result map itself: `JsonObjectMap().success()`. */
    @JvmName("successSelf")
    protected suspend fun JsonObjectMap.success(message: String? = null) = success(this, message)

    @JvmName("cancelSelf")
    protected suspend fun JsonObjectMap.cancel(message: String? = null) = cancel(this, message)

    @JvmName("failureSelf")
    protected suspend fun JsonObjectMap.failure(message: String? = null) = failure(this, message)

    @JvmName("illegalParamSelf")
    protected suspend fun JsonObjectMap.illegalParam(message: String? = null) = illegalParam(this, message)

    @JvmName("refusedSelf")
    protected suspend fun JsonObjectMap.refused(message: String? = null) = refused(this, message)

    /**
     * 一般结果处理派发
     * @param outcome WebResult.Outcome 结果状态
     * @return JsonObjectMap 处理后的结果
     */
    protected suspend fun dispatch(outcome: WebResult.Outcome): JsonObjectMap = when (outcome) {
        is WebResult.Success -> success(JsonObjectMap(), outcome.description)
        is WebResult.Idle -> cancel(JsonObjectMap())
        is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
        else -> failure(JsonObjectMap())
    }

    /**
     * 携带业务处理
     * @param outcome WebResult.Outcome 回调业务结果
     * @param block Function2<JsonObjectMap, T, Unit> 成功时填充 js 结果的回调
     * @return JsonObjectMap 处理后的结果
     */
    protected suspend inline fun <reified T : WebResult.Outcome> dispatchWith(
        outcome: WebResult.Outcome, crossinline block: (JsonObjectMap, T) -> Unit
    ): JsonObjectMap = when (outcome) {
        is T -> success(JsonObjectMap()).also { block(it, outcome) }
        is WebResult.Idle -> cancel(JsonObjectMap())
        is WebResult.Failure -> failure(JsonObjectMap(), outcome.message)
        else -> failure(JsonObjectMap())
    }

}

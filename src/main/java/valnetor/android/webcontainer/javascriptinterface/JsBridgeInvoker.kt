/*
 * Runs one JS bridge method as a coroutine on the handler's scope and sends its JSON result back
 * through a response callback. handle builds a coroutine context that carries the bridge name, an
 * optional result factory looked up by that name, and an exception handler. invokeSuspending reads
 * the name back from that context and checks whether the current page URL may call the method
 * before it runs the invoker lambda. A throwable that escapes the launched block goes to
 * CallbackExceptionHandler, which maps it through mapException and answers on the same callback.
 */
package valnetor.android.webcontainer.javascriptinterface

import com.alipay.deviceid.module.support.BridgeException
import com.lanrelio.libs.android.webcontainer.coroutines.JsBridgeName
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeResult
import valnetor.android.logger.Logger
import valnetor.android.webcontainer.jsbridge.JsCallback
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

/**
 * 桥接调用器，调用一个具体的方法
 */
class JsBridgeInvoker(
    /** 注解 [JavascriptInterface] 的类实例 */
    private val target: JsBridgeHandler,
    /** 方法名 */
    val methodName: String,
    /** 兼容模式 */
    val compat: JavascriptInterface.CompatMode,
    val tryAsyncRun: Boolean,
    /** 当前方法对应的调用器 */
    private val invoker: suspend (target: JsBridgeHandler, data: String) -> JsonObjectMap,
) : JsCallback {
    private val modes = arrayOf("Default", "YY")

    /**
     * This is a getter, so the scope is read from target again on every call to handle.
     */
    private val scope: CoroutineScope get() = target.getScope()

    override fun handle(jsBridgeName: String, data: String, callback: JsCallback.ResponseCallback) {
        // The name joins the bridge and the method, for example "app.share" for bridge "app" and
        // method "share", and it shows up in the logged context.
        var context: CoroutineContext = CoroutineName("$jsBridgeName.$methodName") +
                JsBridgeName(jsBridgeName)
        val factory = JsBridgeResult.forName(jsBridgeName)
        // With no factory in the context, the denial path and mapException both return an empty
        // JSON object.
        if (factory != null) {
            context += factory
        }
        // The companion CoroutineExceptionHandler key makes this element the launch's exception
        // handler, so a failure inside the block still responds on the callback.
        context += CallbackExceptionHandler(CoroutineExceptionHandler, this, callback)

        scope.launch(context) suspend@{
            val json = invokeSuspending(data)
            callback.respond(json.toString())
        }
    }

    private suspend fun invokeSuspending(data: String): JsonObjectMap {
        // This falls back to an empty name when the context has no JsBridgeName element.
        val jsBridgeName = coroutineContext[JsBridgeName.Key]?.name ?: ""
        val pageUrl = target.webContainer.currentUrl

        // A denied call never runs the invoker and responds with a failure that has no message.
        if (!target.bridge.isApiAllowed(jsBridgeName, pageUrl, methodName)) {
            val factory = coroutineContext[JsBridgeResult.FACTORY]
            val json = JsonObjectMap()
            factory?.failure(json)
            return json
        }

        return invoker(target, data)
    }

    private fun mapException(context: CoroutineContext, e: Throwable): JsonObjectMap {
        var exception = e
        val json = JsonObjectMap()

        // Without a factory the result is an empty object, and nothing is logged.
        val factory = context[JsBridgeResult.FACTORY] ?: return json

        // Reflection wraps the thrown exception, so one level is unwrapped to let the when below
        // match the real cause.
        if (exception is InvocationTargetException) {
            exception.targetException?.let {
                exception = it
            }
        }
        when (exception) {
            is IllegalArgumentException -> {
                // 参数不正确
                factory.illegalParam(json, exception.message)
            }
            is BridgeException -> {
                // 业务逻辑错误，可以主动抛的异常
                factory.failure(json, exception.reason)
            }
            is IllegalStateException -> {
                // A message "x" gives "环境异常：x", while a null or empty message gives "环境异常" alone.
                val message = exception.message
                factory.failure(json,
                    "环境异常" + if (message.isNullOrEmpty()) "" else "：$message"
                )
            }
            else -> {
                // 未知异常
                factory.failure(json, exception.toString())
            }
        }

        Logger.warnWithThrowable("捕获到 JsBridge 方法发生异常：$context", exception)

        return json
    }

    class CallbackExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val invoker: JsBridgeInvoker,
        private val callback: JsCallback.ResponseCallback,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * The context belongs to the failing coroutine, so it still holds the factory that handle
         * added.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val json = invoker.mapException(context, exception)
            callback.respond(json.toString())
        }
    }
}

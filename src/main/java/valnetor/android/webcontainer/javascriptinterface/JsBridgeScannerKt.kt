/*
 * Scans a JsBridgeHandler's own class for methods annotated with JavascriptInterface and checks
 * that each is a public, concrete instance suspend function with at most one argument that returns
 * JsonObjectMap. Each valid method is wrapped in a JsBridgeInvoker whose callback runs
 * invokeSuspend. That callback converts the raw string data into the declared argument and invokes
 * the method reflectively with a continuation.
 */
package valnetor.android.webcontainer.javascriptinterface

import android.os.Build
import com.alipay.deviceid.module.support.BridgeDeclarationException
import com.alipay.deviceid.module.support.ValueCreator
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import com.lanrelio.libs.android.webcontainer.javascriptinterface.resolveInstance
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.URLDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private inline fun <R> runCatchingOrNull(block: () -> R): R? = runCatching(block).getOrNull()

/**
 * Method.getParameterCount exists only from API 26 (O), so older devices count the parameterTypes
 * array instead.
 */
private fun Method.parameterCountOf(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) this.parameterCount
    else this.parameterTypes.size

private fun Method.throwBridgeError(message: String, cause: Throwable? = null): Nothing =
    throw BridgeDeclarationException("发现定义错误的 JsBridge 方法\n${this}\n${message}", cause)

private suspend fun Method.invokeSuspend(
    handler: JsBridgeHandler,
    data: String,
    needUrlDecode: Boolean,
    paramConverter: ValueCreator
): JsonObjectMap {
    val paramTypes = parameterTypes
    // The compiled suspend method always ends with a Continuation, so a size of 1 means the Kotlin
    // function takes no argument and only the continuation is passed.
    val args = if (paramTypes.size == 1) emptyArray<Any>() else run {
        // 进行 Url Decode 操作
        val targetData = if (needUrlDecode) withContext(Dispatchers.IO) { URLDecoder.decode(data, "UTF-8") } else data

        // The declared type of the single argument picks the conversion: String passes the data
        // through, JsonObjectMap parses it, and any other type goes to the annotation's parameter
        // converter.
        val param: Any = when (paramTypes[0]) {
            String::class.java -> targetData
            JsonObjectMap::class.java -> JsonObjectMap(targetData)
            else -> paramConverter.create(targetData)
        }
        arrayOf(param)
    }

    return suspendCoroutine<JsonObjectMap?> { continuation ->
        val result = invoke(handler, *args, continuation)
        // A null or JsonObjectMap returned directly resumes the call at once, and a null result
        // then raises the exception below.
        if (result == null || result is JsonObjectMap) {
            continuation.resume(result as? JsonObjectMap)
        }
    } ?: throw IllegalArgumentException("执行结果异常")
}

/**
 * 检查当前方法是否为返回 [kClass] 类型的 suspend 方法
 */
private fun Method.isValidIn(kClass: KClass<*>): Boolean {
    // Suspend functions compile to an Object return type, and the real result type is carried by
    // the trailing Continuation<? super T> parameter checked below.
    if (this.returnType != Any::class.java) return false

    val paramTypes = this.genericParameterTypes

    // For a method with no parameters, last() throws, and the caller's catch turns that into a
    // declaration error.
    val lastParamType = paramTypes.last() as? ParameterizedType
    if (lastParamType?.rawType != Continuation::class.java) return false

    val kotlinCallback: WildcardType? =
        lastParamType.actualTypeArguments.lastOrNull() as? WildcardType

    if (kotlinCallback?.lowerBounds?.lastOrNull() != kClass.javaObjectType) return false

    return true
}

/**
 * 是否是 public 方法，并且不是 abstract、static、native
 */
private fun Method.isValid(): Boolean {
    val modifiers = this.modifiers
    return Modifier.isPublic(modifiers) && !Modifier.isAbstract(modifiers) &&
        !Modifier.isStatic(modifiers) && !Modifier.isNative(modifiers)
}

fun JsBridgeHandler.scanBridgeMethods(): List<JsBridgeInvoker> {
    // declaredMethods covers only this class's own methods, not inherited ones, and a reflection
    // failure gives an empty list.
    val methods = runCatchingOrNull { this::class.java.declaredMethods } ?: emptyArray()
    val invokes = ArrayList<JsBridgeInvoker>()
    for (method in methods) {
        val annotation =
            runCatchingOrNull { method.getAnnotation(JavascriptInterface::class.java) } ?: continue

        val invoker = try {
            if (!method.isValid()) method.throwBridgeError("要求是 public 方法，并且不是 abstract、static、native")
            // Two parameters means one Kotlin argument plus the continuation, as in suspend fun
            // f(s: String): JsonObjectMap.
            if (method.parameterCountOf() > 2 || !method.isValidIn(JsonObjectMap::class)) {
                method.throwBridgeError("要求是 suspend 方法，参数个数不超过 1 个，返回值类型为 ${JsonObjectMap::class.simpleName}")
            }

            val methodName = annotation.name
            if (methodName.isBlank()) method.throwBridgeError("要求接口方法名称不能是空白")

            val paramConverter = try {
                annotation.parameterFactory.resolveInstance()
            } catch (e: Throwable) {
                method.throwBridgeError("在获取参数转换器的实例时发生错误", e)
            }

            val compatMethodName = annotation.compat
            val canOverride = annotation.override
            val needUrlDecode = annotation.needUrlDecodeData
            JsBridgeInvoker(
                this, methodName, compatMethodName, canOverride
            ) { handler, data -> method.invokeSuspend(handler, data, needUrlDecode, paramConverter) }
        } catch (e: Throwable) {
            // Declaration errors raised above are rethrown unchanged so their specific message is
            // kept, while any other failure is wrapped; either way the scan stops for every
            // remaining method.
            if (e is BridgeDeclarationException) throw e
            method.throwBridgeError("无法解析为 JsBridge 接口方法", e)
        }
        invoker?.also(invokes::add)
    }
    return invokes
}

/*
 * Collects permission names and wraps adapter objects in dynamic proxies, where each adapter is
 * made reflectively through a static or companion newInstance method of an adapter interface.
 * Calls on a proxy go to its adapter object, except request, which is redirected to this factory.
 * The factory then wraps the collected permissions and the adapter's create() result in a
 * PermissionRequest2 and hands it to the fragment obtained from host. Every proxy made by one
 * factory shares the same permission list, so permissions should be set before request is called.
 */
package com.lanrelio.libs.android.support.permission

import androidx.fragment.app.FragmentManager
import com.alipay.deviceid.module.support.PermissionRequest2
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 对权限请求 [PermissionRequest2] 创建和执行的封装.
 *
 * @param host FragmentManager.
 *
 * @see PermissionRequester
 * @see PermissionRequest2
 * @see PermissionResultCallback
 * @see PermissionRequestAdapter
 */
@Deprecated("Deprecated", ReplaceWith("PermissionRequestFactory", "valnetor.android.permission.PermissionRequestFactory"))
class PermissionRequestFactory(private val host: FragmentManager?) {
    /**
     * Kept in insertion order, with duplicates as given; only request reads it, and it copies the
     * list into an array at that moment.
     */
    private val permissions = mutableListOf<String>()

    /**
     * 通过接口类型[factory]获取到其实现类的对象.
     *
     * @param factory 权限请求接口.
     * @param params 与 newInstance 方法的参数对应.
     * @return [factory] 的实现类对象.
     */
    private fun <T : PermissionRequestAdapter> callMyNewInstance(factory: Class<T>, vararg params: Any): T {
        // Built only when an exception message is needed, to show the runtime classes of the
        // arguments.
        val parameterTypes: () -> String = { params.map { it.javaClass }.toTypedArray().contentToString() }
        // A candidate must be named newInstance, take exactly as many parameters as params, and
        // accept each argument by position. With no params, only a zero-parameter newInstance
        // matches, and the first match in declaredMethods order wins.
        val selector: (Method) -> Boolean = { it.name == "newInstance" && it.parameterTypes.size == params.size && it.parameterTypes.withIndex().all { (index, type) -> type.isInstance(params[index]) } }
        // 先查找接口上的静态 newInstance, 找不到再查找 Companion 上的
        val obj = try {
            // Invoking with a null receiver works only for a static method; a miss throws
            // NoSuchMethodException, so the catch below tries the companion instead.
            val method = factory.declaredMethods.firstOrNull(selector) ?: throw NoSuchMethodException("newInstance ${parameterTypes()}")
            method.invoke(null, *params)
        } catch (e: NoSuchMethodException) {
            // If the interface has no Companion field, getDeclaredField throws
            // NoSuchFieldException, which is not caught here; a miss on the companion type reaches
            // the caller as NoSuchMethodException.
            val companion = factory.getDeclaredField("Companion")
            val method = companion.type.declaredMethods.firstOrNull(selector) ?: throw NoSuchMethodException("newInstance ${parameterTypes()}")
            method.invoke(companion.get(null), *params)
        }
        @Suppress("UNCHECKED_CAST")
        return obj as T
    }

    /**
     * 创建生成[realImpl]的代理类对象.
     *
     * ```
     * val requestFactory = PermissionRequestFactory(supportFragmentManager)
     * requestFactory.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
     * val requestety = requestFactory.createRequest<MyPermissionRequest>(activity!!)
     * requestety.doSomeThing()
     * requestety.create().request()
     * requestety.request()
     * ```
     *
     * @param factory 权限请求接口类型.
     * @param params [realImpl]的 newInstance 方法参数.
     * @return [realImpl]的代理类对象.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : PermissionRequestAdapter> callback(factory: Class<T>, vararg params: Any): T {
        // Proxy.newProxyInstance accepts only interfaces, so any other class fails here with
        // IllegalArgumentException before the reflective lookup runs.
        require(factory.isInterface) { "factory 必须是接口类型" }
        // One adapter object backs each proxy and keeps whatever state the chained calls set on
        // it.
        val realImpl = callMyNewInstance(factory, *params)
        return Proxy.newProxyInstance(PermissionRequestFactory::class.java.classLoader, arrayOf(factory)) { proxy, method, args ->
            if (Logger.isEnabled()) LogUtils.println(5, "", "${method.name}${args?.contentToString() ?: ""}", null)
            // Methods are matched by name only. create runs on the adapter with no arguments.
            // request ignores its arguments and sends the adapter's create() result through this
            // factory's request. Any other call that returns the adapter itself is answered with
            // the proxy, so a chain such as setX(...).request() still reaches the redirected
            // request; other results, null included, pass back unchanged.
            when (method.name) {
                "create" -> method.invoke(realImpl)
                "request" -> request(realImpl.create())
                else -> method.invoke(realImpl, *(args ?: emptyArray()))?.let { if (it == realImpl) proxy else it }
            }
        } as T
    }

    /**
     * 创建生成[T]的代理类对象.
     *
     * ```
     * val requestFactory = PermissionRequestFactory(supportFragmentManager)
     * requestFactory.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
     * val requestety = requestFactory.createRequest<MyPermissionRequest>(activity!!)
     * requestety.doSomeThing()
     * requestety.create().request()
     * requestety.request()
     * ```
     *
     * @param params [T]的实现类 newInstance 方法参数.
     * @return [T]的代理类对象.
     */
    inline fun <reified T : PermissionRequestAdapter> createRequest(vararg params: Any): T {
        // Same as callback with T's class, so T must be an interface for the check there to pass.
        return callback(T::class.java, *params)
    }

    /**
     * 添加要请求的权限.
     *
     * @param permission 要请求的权限.
     */
    fun addPermission(permission: String): PermissionRequestFactory {
        // Appends without checking for duplicates and returns this so calls can be chained.
        permissions.add(permission)
        return this
    }

    /**
     * 设置要请求的权限.
     *
     * @param permissions 要请求的权限.
     * @return this.
     */
    fun setPermissions(vararg permissions: String): PermissionRequestFactory {
        // Replaces the list instead of appending; with no arguments it leaves the list empty.
        this.permissions.clear()
        this.permissions.addAll(permissions)
        return this
    }

    /**
     * 发起权限请求，请求结果通过[callback]回调.
     *
     * @param callback 权限请求结果回调.
     */
    fun request(callback: PermissionResultCallback) {
        // Without a host the request is only logged and the callback gets no answer.
        host ?: run {
            Logger.verbose("host is null")
            return
        }
        val requester = PermissionRequestFragment.obtain(host)
        // toTypedArray copies the list, so later addPermission calls do not change a request
        // already sent.
        requester.request(PermissionRequest2(permissions.toTypedArray(), callback))
    }

    /**
     * 创建默认的权限回调[DefaultPermissionRequestAdapter].
     */
    fun createDefaultAdapter(): DefaultPermissionRequestAdapter {
        return callback(DefaultPermissionRequestAdapter::class.java)
    }

    /**
     * create default alert dialog.
     */
    @JvmOverloads
    fun createAlertDialog(builder: AlertDialogAdapter.DialogBuilder? = null): AlertDialogAdapter {
        // A builder selects a one-argument newInstance that takes a DialogBuilder; without one, a
        // zero-argument newInstance must exist.
        return builder?.let { callback(AlertDialogAdapter::class.java, it) } ?: callback(AlertDialogAdapter::class.java)
    }
}

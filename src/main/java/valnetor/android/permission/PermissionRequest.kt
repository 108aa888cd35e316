/*
 * Pairs a permission list with a callback and builds that pair through Factory. Factory collects
 * permission names, then either hands the request to its PermissionRequester or, with no
 * requester, denies everything at once. The adapter methods wrap an Adapter interface in a dynamic
 * proxy. A reflected newInstance supplies the real implementation, each proxy call is logged and
 * forwarded to it, and "request" turns its callback into a request made through this same factory.
 */
package valnetor.android.permission

import androidx.annotation.Keep
import androidx.annotation.MainThread
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class PermissionRequest
internal constructor(
    val permissions: List<String>,
    val callback: PermissionCallback
) {

    @MainThread
    class Factory(private val requester: PermissionRequester?) {
        private val permissions = mutableListOf<String>()

        /**
         * Appends the permission without checking for duplicates.
         */
        fun addPermission(permission: String) = apply {
            permissions.add(permission)
        }
        /**
         * Replaces everything added so far.
         */
        fun setPermissions(vararg permissions: String) = apply {
            this.permissions.clear()
            this.permissions.addAll(permissions)
        }
        fun request(callback: PermissionCallback) {
            if (requester == null) {
                Logger.logWithTag("PermissionRequest.Factory.request", "requester is unavailable")
                // Every collected permission is reported as denied, even those already granted.
                callback.onDenied(permissions.toTypedArray())
                return
            }
            requester.request(PermissionRequest(permissions, callback))
        }
        fun defaultAdapter() = createCallback<DefaultPermissionRequestAdapter>(DefaultPermissionRequestAdapter::class.java)
        fun alertDialogAdapter() = createCallback<AlertDialogAdapter>(AlertDialogAdapter::class.java)
        fun alertDialogAdapterWithBuilder(dialogBuilder: AlertDialogAdapter.DialogBuilder) =
            createCallback<AlertDialogAdapter>(AlertDialogAdapter::class.java, dialogBuilder)

        @Suppress("UNCHECKED_CAST")
        fun <T : Adapter> createCallback(factory: Class<T>, vararg params: Any): T {
            // java.lang.reflect.Proxy can only implement interfaces, so any other class fails here
            // with IllegalArgumentException.
            require(factory.isInterface) { "factory 必须是接口类型" }
            // One implementation is resolved per proxy, and every later proxy call shares it.
            val useFacory = resolveInstance(factory, *params)
            val handler = invokeHandler@{ proxy: Any?, method: Method, args: Array<Any>? ->
                if (Logger.isEnabled()) LogUtils.println(
                    3, "", "${method.name}(${args?.contentToString() ?: ""})", null
                )
                // Dispatch uses only the method name, so all overloads that share a name go down
                // the same branch.
                when (method.name) {
                    "create" -> method.invoke(useFacory)
                    "request" -> request(useFacory.create())
                    // calls that return the adapter itself return the proxy, so chained calls stay on it
                    else -> method.invoke(useFacory, *(args ?: emptyArray()))?.let {
                        if (it === useFacory) proxy else it
                    }
                }
            }
            // The proxy is defined in the class loader that loaded Factory.
            val classLoader = Factory::class.java.classLoader
            return Proxy.newProxyInstance(classLoader, arrayOf(factory), handler) as T
        }

        /**
         * For example, createAdapter<AlertDialogAdapter>(builder) is the same as
         * createCallback(AlertDialogAdapter::class.java, builder).
         */
        inline fun <reified T : Adapter> createAdapter(vararg params: Any) = createCallback(T::class.java, *params)

        /** Calls a matching static `newInstance`, or the one on the `Companion` object if there is none. */
        @Suppress("UNCHECKED_CAST")
        private fun <T : Adapter> resolveInstance(c: Class<T>, vararg os: Any): T {
            // A method matches when it is named newInstance, takes exactly as many parameters as
            // there are arguments, and each argument is an instance of the parameter type at its
            // position.
            val newInstanceFilter = filter@{ it: Method ->
                if (it.name != "newInstance") return@filter false
                val parameterTypes = it.parameterTypes
                if (parameterTypes.size != os.size) return@filter false
                for (i in parameterTypes.indices) if (!parameterTypes[i].isInstance(os[i])) return@filter false
                return@filter true
            }
            // The type list is built lazily and is only needed for the exception message.
            val argTypes = { os.map { v -> v.javaClass }.toTypedArray().contentToString() }
            return (try {
                // Tries a static newInstance declared on the interface first; the first match
                // found wins.
                val method = c.declaredMethods.firstOrNull(newInstanceFilter)
                    ?: throw NoSuchMethodException("newInstance ${argTypes()}")
                method.invoke(null, *os)
            } catch (e: NoSuchMethodException) {
                // This fallback throws NoSuchFieldException when there is no Companion field, and
                // NoSuchMethodException when the companion has no match; neither is caught.
                val field = c.getDeclaredField("Companion")
                val method = field.type.declaredMethods.firstOrNull(newInstanceFilter)
                    ?: throw NoSuchMethodException("newInstance ${argTypes()}")
                method.invoke(field.get(null), *os)
            }) as T
        }
    }

    @MainThread
    interface Adapter: PermissionCallback.Factory {
        /**
         * The proxy finds this method by the name "request", so the name must survive code
         * shrinking.
         */
        @Keep fun request()
    }
}

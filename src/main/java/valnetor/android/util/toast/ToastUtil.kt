/*
 * Shows short or long toasts from any thread, using a caller-given context or else the top
 * activity (falling back to the application), and keeps at most one of its own toasts on screen.
 * The public show methods resolve the text, formatting a string resource when asked and turning
 * null into an empty string. They all lead to showToast, which moves to the main thread, cancels
 * the previous toast, builds the new one and records it in currentToast. On API 24 and 25 toasts
 * are built over a wrapping context whose WindowManager swallows BadTokenException from addView.
 */
package valnetor.android.util.toast

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import valnetor.android.util.AppContext
import valnetor.android.util.internal.Logger

object ToastUtil {

    /**
     * Last toast shown here, written only inside main-thread actions and cleared by cancel;
     * volatile so other threads see the latest reference.
     */
    @Volatile
    private var currentToast: Toast? = null

    /**
     * Lazily created on first use and always bound to the main looper, so posts from background
     * threads run on the main thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 取消当前显示的 Toast
     */
    @JvmStatic
    fun cancel() {
        runOnMainThread {
            currentToast?.cancel()
            currentToast = null
        }
    }

    private fun buildToast(context: Context, text: CharSequence, duration: Int): Toast {
        val safeContext = if (Build.VERSION.SDK_INT in 24..25) {
            // Android 7.x 上代理 Context，拦截 Toast 添加窗口时抛出的 BadTokenException
            Logger.debug("ToastUtil", "代理 Toast mContext")
            SafeToastContext(context)
        } else {
            context
        }
        return Toast.makeText(safeContext, text, duration)
    }

    private fun resolveText(context: Context, @StringRes id: Int, vararg args: Any): String {
        val resources = context.resources
        // Without arguments the plain getString is used, so the resource text comes back as is and
        // is not run through formatting.
        return if (args.isEmpty()) {
            resources.getString(id)
        } else {
            resources.getString(id, *args)
        }
    }

    /**
     * Read again on every call, so each toast uses whichever activity is on top at that moment, or
     * the application when none is.
     */
    private val toastContext: Context
        get() = (AppContext.getTopActivity() ?: AppContext.application)

    /**
     * 判断当前是否为主线程，如果是就直接执行，反之则通过 Handler 切换到主线程执行
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            // Off the main thread the action is queued and runs later, so the caller returns
            // before the toast is shown or cancelled; posts from one thread run in the order they
            // were made.
            mainHandler.post { action() }
        }
    }

    /**
     * 显示 Toast
     *
     * @param text 要显示的内容
     * @param duration 显示的时长
     */
    private fun showToast(context: Context, text: CharSequence, duration: Int) {
        runOnMainThread {
            // Cancelling before building means rapid calls replace toasts rather than queue them,
            // and only the newest stays recorded.
            currentToast?.cancel()
            val toast = buildToast(context, text, duration)
            toast.show()
            currentToast = toast
        }
    }

    /**
     * 以格式化方式显示长 Toast（使用最上层 ActivityContext）
     */
    @JvmStatic
    fun showLongFormatted(@StringRes id: Int, vararg formatArgs: Any) {
        showLongFormattedIn(toastContext, id, *formatArgs)
    }

    /**
     * 以格式化方式显示长 Toast（指定 Context）
     */
    @JvmStatic
    fun showLongFormattedIn(context: Context, @StringRes id: Int, vararg formatArgs: Any) {
        showLongIn(context, resolveText(context, id, *formatArgs))
    }

    /**
     * 显示长 Toast（指定 Context）
     */
    @JvmStatic
    fun showLongIn(context: Context, text: CharSequence?) {
        showToast(context, text ?: "", Toast.LENGTH_LONG)
    }

    /**
     * 显示长 Toast（使用最上层 ActivityContext）
     */
    @JvmStatic
    fun showLong(text: CharSequence?) {
        showToast(toastContext, text ?: "", Toast.LENGTH_LONG)
    }

    /**
     * 以格式化方式显示短 Toast（使用最上层 ActivityContext）
     */
    @JvmStatic
    fun showShortFormatted(@StringRes id: Int, vararg formatArgs: Any) {
        showShortFormattedIn(toastContext, id, *formatArgs)
    }

    /**
     * 以格式化方式显示短 Toast（指定 Context）
     */
    @JvmStatic
    fun showShortFormattedIn(context: Context, @StringRes id: Int, vararg formatArgs: Any) {
        showShortIn(context, resolveText(context, id, *formatArgs))
    }

    /**
     * 显示短 Toast（指定 Context）
     */
    @JvmStatic
    fun showShortIn(context: Context, text: CharSequence?) {
        showToast(context, text ?: "", Toast.LENGTH_SHORT)
    }

    /**
     * 显示短 Toast（使用最上层 ActivityContext）
     */
    @JvmStatic
    fun showShort(text: CharSequence?) {
        showToast(toastContext, text ?: "", Toast.LENGTH_SHORT)
    }

    /**
     * Hands out a wrapped WindowManager from getSystemService, and wraps getApplicationContext
     * too, so a manager looked up through the application context is also the wrapped one.
     */
    private class SafeToastContext(base: Context) : ContextWrapper(base) {
        override fun getApplicationContext(): Context {
            return SafeToastContext(baseContext.applicationContext)
        }

        override fun getSystemService(name: String): Any? {
            val service = super.getSystemService(name)
            return if (service is WindowManager) {
                SafeWindowManager(service)
            } else {
                service
            }
        }
    }

    private class SafeWindowManager(private val delegate: WindowManager) : WindowManager {
        /**
         * A BadTokenException is logged and dropped, so the call returns normally with no window
         * added; other exceptions still propagate.
         */
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                delegate.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                Logger.error("SafeToastWindowManager", "Toast 挂了", e)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun getDefaultDisplay(): Display = delegate.defaultDisplay

        /**
         * The remaining members forward unchanged to the real WindowManager.
         */
        override fun removeView(view: View?) = delegate.removeView(view)

        override fun removeViewImmediate(view: View?) = delegate.removeViewImmediate(view)

        override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) =
            delegate.updateViewLayout(view, params)

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) =
            delegate.requestAppKeyboardShortcuts(receiver, deviceId)

        override fun getCurrentImeTouchRegion(): android.graphics.Region = delegate.currentImeTouchRegion
    }
}

/*
 * Keeps older call sites compiling by forwarding application, process and foreground-state queries
 * to AppContext and AppProcess; it holds no state of its own. Foreground observation goes through
 * AppProcess.foreground: one variant registers against an owner's lifecycle, another registers
 * forever, and removeForegroundObserver unregisters. Every member carries a ReplaceWith hint for
 * IDE migration and @JvmStatic, so Java callers can write AppFacade.method().
 */
package com.lanrelio.libs.android.support

import android.app.Application
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import valnetor.android.util.AppProcess
import valnetor.android.util.AppContext
import valnetor.android.lifecycle.observeForeverWithVersion
import valnetor.android.lifecycle.observeNewValues

@Deprecated(message = "包名变更", ReplaceWith(expression = "AppContext", imports = ["valnetor.android.util.AppContext"]))
object AppFacade {

    //// Life Cycle ////
    @JvmStatic
    @MainThread
    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppProcess.runningInTheForeground.observeNextLong(owner, observer)",
            "valnetor.android.util.AppProcess"))
    /**
     * Delegates to the observeNewValues extension with owner, so registration is scoped by that
     * owner rather than left open.
     */
    fun observeForeground(owner: LifecycleOwner, observer: Observer<Boolean>) {
        AppProcess.foreground.observeNewValues(owner, observer)
    }

    @JvmStatic
    @MainThread
    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppProcess.runningInTheForeground.observeNextForever(observer)",
            "valnetor.android.util.AppProcess"))
    /**
     * Forever registration has no lifecycle to end it. Callers must later pass the same observer
     * instance to removeForegroundObserver to stop updates.
     */
    fun observeForegroundForever(observer: Observer<Boolean>) {
        AppProcess.foreground.observeForeverWithVersion(observer)
    }

    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppProcess.runningInTheForeground.removeObserver(observer)",
            "valnetor.android.util.AppProcess"))
    @JvmStatic
    @MainThread
    fun removeForegroundObserver(observer: Observer<Boolean>) {
        AppProcess.foreground.removeObserver(observer)
    }

    //// Application ////
    @JvmStatic
    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppContext.get()", "valnetor.android.util.AppContext"))
    /**
     * Reads the Application from AppContext, so callers never supply one.
     */
    fun getApplication(): Application {
        return AppContext.application
    }

    @JvmStatic
    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppContext.packageName", "valnetor.android.util.AppContext"))
    fun getPackageName(): String {
        return AppContext.appPackageName
    }

    @JvmStatic
    @Deprecated(message = "包名变更",
        replaceWith = ReplaceWith("AppProcess.processName)", "valnetor.android.util.AppProcess"))
    fun getProcessName(): String {
        return AppProcess.processName
    }

    @JvmStatic
    @MainThread
    @Deprecated(message = "包名变更", ReplaceWith("AppContext.getTopActivityAsType<FragmentActivity>()",
        "valnetor.android.util.AppContext"))
    /**
     * The as? cast yields null both when there is no top activity and when the top activity is not
     * a FragmentActivity.
     */
    fun getTopFragmentActivity(): FragmentActivity? {
        return AppContext.getTopActivity() as? FragmentActivity
    }

    @JvmStatic
    @Deprecated(message = "包名变更", ReplaceWith("AppProcess.isMainProcess",
        "valnetor.android.util.AppProcess"))
    /**
     * Expression bodies here take their return types from the AppProcess properties they read.
     */
    fun isMainProcess() = AppProcess.isMainProcess

    @JvmStatic
    @Deprecated(message = "包名变更", ReplaceWith("AppProcess.isRunningInTheForeground",
        "valnetor.android.util.AppProcess"))
    fun isRunningInForeground() = AppProcess.isForeground

}

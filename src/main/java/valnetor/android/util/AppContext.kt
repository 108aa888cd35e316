/*
 * Holds the Application passed to initialize and records live activities via lifecycle callbacks
 * so the newest unfinished one can be found. initialize must run first, since application reads a
 * lateinit field and only activities created after registration are recorded.
 */
package valnetor.android.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.MainThread

/**
 * App 全局 [Context]
 *
 * 在 APP 启动时，[initialize]
 */
object AppContext {
    private object ActivityRecorder : Application.ActivityLifecycleCallbacks {
        /**
         * Activities in creation order; an entry stays until onActivityDestroyed, so finishing
         * ones can still be present.
         */
        private val activities = ArrayList<Activity>()

        @JvmField
        val activityView: List<Activity> = activities

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    private lateinit var appContext: Application

    val application: Application
        @JvmStatic get() = appContext

    @JvmStatic
    val appPackageName: String
        get() = appContext.packageName

    @JvmStatic
    @MainThread
    fun getTopActivity(): Activity? {
        val activities = ActivityRecorder.activityView

        // Scans from newest to oldest, skipping finishing or destroyed entries; with [A, B] where
        // B is finishing, A is returned, and an empty list gives null.
        for (index in activities.lastIndex downTo 0) {
            val activity = activities[index]
            if (activity.isFinishing || activity.isDestroyed) {
                continue
            }
            return activity
        }
        return null
    }

    @JvmStatic
    @MainThread
    fun <T : Activity> getTopActivityOf(clazz: Class<T>): T? {
        val activity = getTopActivity()
        // Only the top activity is checked; if it is not of clazz the result is null, even when an
        // older one matches.
        return activity?.takeIf(clazz::isInstance)?.let(clazz::cast)
    }

    @JvmStatic
    @MainThread
    inline fun <reified T : Activity> getTopActivityAs(): T? = getTopActivity() as? T

    fun initialize(application: Application) {
        // The first Application wins; later calls, even with another Application, are ignored so
        // the callbacks are never registered twice.
        if (::appContext.isInitialized) {
            return
        }
        appContext = application
        application.registerActivityLifecycleCallbacks(ActivityRecorder)
    }
}

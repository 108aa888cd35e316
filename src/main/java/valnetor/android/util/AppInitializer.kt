/*
 * Single entry point that hands the Application to the process lifecycle starter, AppContext and
 * AppProcess, in that order.
 */
package valnetor.android.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleStarter

object AppInitializer {
    @JvmStatic
    fun init(application: Application) {
        ProcessLifecycleStarter.start(application)
        AppContext.initialize(application)
        AppProcess.attach(application)
    }

    @JvmStatic
    fun initFromContext(context: Context) {
        // Throws ClassCastException if the application context is not an Application.
        init(context.applicationContext as Application)
    }
}

package valnetor.android.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.c0

object AppInitializer {
    /**
     * Each call repeats all three steps, although AppContext.initialize ignores repeats.
     */
    @JvmStatic
    fun init(application: Application) {
        c0.a(application)
        AppContext.initialize(application)
        AppProcess.attach(application)
    }

    @JvmStatic
    fun initFromContext(context: Context) {
        init(context.applicationContext as Application)
    }
}

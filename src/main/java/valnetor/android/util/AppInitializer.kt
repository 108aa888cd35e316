package valnetor.android.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.c0
import com.alipay.deviceid.module.support.application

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
        init(context.application)
    }
}

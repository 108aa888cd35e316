package valnetor.android.sdk.alipay.alipaysdk

import android.app.Activity
import valnetor.android.util.AppContext

interface AlipaySdk {
    val version: String

    companion object {

        /**
         * Binds to AppContext.getTopActivity() at call time; createAuthTaskFor picks a specific
         * activity.
         */
        @JvmStatic
        fun createAuthTask(): AlipayAuthTask {
            return AlipayTaskFactory.createAuthTask(AppContext.getTopActivity())
        }

        @JvmStatic
        fun createAuthTaskFor(activity: Activity): AlipayAuthTask {
            return AlipayTaskFactory.createAuthTask(activity)
        }

        /**
         * Binds to AppContext.getTopActivity() at call time; createPayTaskFor picks a specific
         * activity.
         */
        @JvmStatic
        fun createPayTask(): AlipayPayTask {
            return AlipayTaskFactory.createPayTask(AppContext.getTopActivity())
        }

        @JvmStatic
        fun createPayTaskFor(activity: Activity): AlipayPayTask {
            return AlipayTaskFactory.createPayTask(activity)
        }

        fun isSandbox(): Boolean{
            return AlipayTaskFactory.hasTaskImplementations
        }

        // Nothing to set up.
        @JvmStatic
        fun init() {
        }
    }
}

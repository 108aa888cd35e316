package valnetor.android.unregister.util

import com.alipay.deviceid.module.support.UnregisterAccountBridge
import com.alipay.deviceid.module.support.DataCallback
import valnetor.android.unregister.NoOpUnregister

/**
 * Holds the [config] used by the unregister module.
 */
object UnregisterSettings {

    /** Unregister API implementation in use. */
    var config: UnregisterAccountBridge = NoOpUnregister

    /** Passes this object to [block] for configuration. */
    @JvmStatic
    fun configure(block: DataCallback<in UnregisterSettings>) {
        // Changes made in the block apply globally; each later status check reads config when it
        // runs.
        block.invoke(this)
    }
}

package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import com.alipay.deviceid.module.support.l51
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.wj0

/**
 * Lifecycle observer that runs the block on ON_DESTROY
 */
class OnDestroyObserver(
       private val block: wj0<l51, m51, Unit>,
) : DefaultLifecycleObserver {
    /**
     * The block gets this observer and the owner. Nothing here unregisters the observer after the
     * destroy event.
     */
    override fun e(owner: m51) {
        block.invoke(this, owner)
    }
}

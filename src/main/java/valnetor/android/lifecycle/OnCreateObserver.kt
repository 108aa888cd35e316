package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import com.alipay.deviceid.module.support.l51
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.wj0

/**
 * Lifecycle observer that runs the block on ON_CREATE
 */
class OnCreateObserver(
        private val block: wj0<l51, m51, Unit>,
) : DefaultLifecycleObserver {
    /**
     * The block gets this observer and the owner. The observer stays registered after the call, so
     * the returned handle is needed to remove it.
     */
    override fun i(owner: m51) {
        block.invoke(this, owner)
    }
}

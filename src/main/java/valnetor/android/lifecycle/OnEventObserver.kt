package valnetor.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.alipay.deviceid.module.support.l51
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.yj0

/**
 * Lifecycle observer that passes every lifecycle event to the block.
 */
class OnEventObserver(
        private val block: yj0<l51, m51, Lifecycle.Event, Unit>,
) : LifecycleEventObserver {
    /**
     * Every event arrives here unfiltered, passed on with this observer and the owner.
     */
    override fun onStateChanged(owner: m51, event: Lifecycle.Event) {
        block.k(this, owner, event)
    }
}

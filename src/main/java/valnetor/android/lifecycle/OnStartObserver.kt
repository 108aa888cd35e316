package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import com.alipay.deviceid.module.support.l51
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.wj0

/**
 * Lifecycle observer that runs the block on ON_START
 */
class OnStartObserver(
       private val block: wj0<l51, m51, Unit>,
) : DefaultLifecycleObserver {
    /**
     * Runs on each start, not just the first, because the observer stays registered.
     */
    override fun c(owner: m51) {
        block.invoke(this, owner)
    }
}

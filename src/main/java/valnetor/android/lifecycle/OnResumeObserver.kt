package valnetor.android.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

import com.alipay.deviceid.module.support.l51
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.wj0

/**
 * Lifecycle observer that runs the block on ON_RESUME
 */
class OnResumeObserver(
        private val block: wj0<l51, m51, Unit>,
) : DefaultLifecycleObserver {
    /**
     * Runs on each resume, not just the first, because the observer stays registered.
     */
    override fun d(owner: m51) {
        block.invoke(this, owner)
    }
}

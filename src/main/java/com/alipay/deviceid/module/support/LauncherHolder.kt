/*
 * Holds an ActivityResultLauncher that is assigned after construction. Until it is set, both
 * launch and unregister throw IllegalStateException.
 */
package com.alipay.deviceid.module.support

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

class LauncherHolder<I> {
    /**
     * Setting this back to null makes later launch or unregister calls throw again.
     */
    var launcher: ActivityResultLauncher<I>? = null

    fun launch(input: I?, options: ActivityOptionsCompat?) {
        val l = this.launcher ?: throw IllegalStateException("Launcher has not been initialized")
        l.launch(input, options)
    }

    fun unregister() {
        val l = this.launcher ?: throw IllegalStateException("Launcher has not been initialized")
        l.unregister()
    }
}

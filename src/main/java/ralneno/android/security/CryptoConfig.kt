package ralneno.android.security

import android.content.Context

/**
 * Set-up of the crypto engine: the application it works for (whose package names its key) and
 * whether failures are logged in detail.
 */
object CryptoConfig {
    @Volatile
    internal var context: Context? = null
        private set

    @Volatile
    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        isDebug = debug
    }
}

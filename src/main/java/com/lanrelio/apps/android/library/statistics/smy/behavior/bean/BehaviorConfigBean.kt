package com.lanrelio.apps.android.library.statistics.smy.behavior.bean

import androidx.annotation.Keep

/**
 * The server's statistics settings: how many records an upload sends, and the server's time.
 */
@Keep
class BehaviorConfigBean(var sendSize: String? = null, var time: Long = 0L)

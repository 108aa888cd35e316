package com.lanrelio.apps.android.library.statistics.smy.behavior.bean

import androidx.annotation.Keep

/**
 * The codes of this device's behaviour file: thingCode for the device (or account), unionCode for
 * the logged-in user.
 */
@Keep
class BehaviorResponse(var thingCode: String? = null, var unionCode: String? = null)

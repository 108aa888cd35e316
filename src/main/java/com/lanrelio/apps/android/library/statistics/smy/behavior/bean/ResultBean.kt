/*
 * Holds a nullable list of response strings and a list of integer keys.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.bean

import androidx.annotation.Keep

@Keep
data class ResultBean(var response: List<String>?, var key: MutableList<Int>?)

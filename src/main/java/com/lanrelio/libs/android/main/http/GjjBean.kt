/*
 * Holds one service code string; @Keep keeps the class through shrinking.
 */
package com.lanrelio.libs.android.main.http

import androidx.annotation.Keep

@Keep
data class GjjBean(val servCode: String)

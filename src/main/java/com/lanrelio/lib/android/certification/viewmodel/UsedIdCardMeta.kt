/*
 * Holds a success flag and an optional message, annotated @Keep.
 */
package com.lanrelio.lib.android.certification.viewmodel

import androidx.annotation.Keep

@Keep
data class UsedIdCardMeta(

        val isSuccess: Boolean,

        val message: String?
)

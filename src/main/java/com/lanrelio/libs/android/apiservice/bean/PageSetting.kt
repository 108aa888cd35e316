package com.lanrelio.libs.android.apiservice.bean

import androidx.annotation.Keep

/**
 * The share page set up for a service: its name, description, image and long link.
 */
@Keep
data class PageSetting(
    val name: String?,
    val description: String?,
    val image: String?,
    val longUrl: String?
)

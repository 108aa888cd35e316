package com.lanrelio.libs.android.utils

/**
 * One entry of the share panel: the platform's name and its icon.
 */
data class ShareBean(val name: String, val resourceId: Int)

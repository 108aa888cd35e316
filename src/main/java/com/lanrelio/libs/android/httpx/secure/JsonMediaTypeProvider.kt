/*
 * Supplies the application/json UTF-8 media type for lazy use. toMediaTypeOrNull returns null if
 * it can't be parsed.
 */
package com.lanrelio.libs.android.httpx.secure

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/** 默认的 JSON 类型 Media Type
 */
internal object JsonMediaTypeProvider : () -> MediaType? {
    override fun invoke(): MediaType? {
        return "application/json;charset=UTF-8".toMediaTypeOrNull()
    }
}

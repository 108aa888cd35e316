/*
 * Builds a default Gson instance when invoked, letting the handler create it lazily on first use.
 */
package com.lanrelio.libs.android.httpx.secure

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 *  普通 [Gson] 的提供函数，实现 () -> Gson，用于懒加载
 */
internal object PlainGsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder().create()
    }
}

/*
 * Builds a pretty-printing Gson instance when invoked, used lazily to reformat decrypted response
 * JSON.
 */
package com.lanrelio.libs.android.httpx.secure

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 格式化输出的 [Gson] 构造提供器，实现 () -> Gson，用于懒加载
 */
internal object PrettyGsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder().setPrettyPrinting().create()
    }
}

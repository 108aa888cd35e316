package com.lanrelio.libs.android.httpx.secure

import com.google.gson.reflect.TypeToken

/**
 * `[String,String]` 类型的 [TypeToken]
 */
internal class StringHashMapTypeToken : TypeToken<HashMap<String, String>>()

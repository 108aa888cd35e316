/*
 * Supplies the reflected HashMap<String, String> type that Gson parses bodies into.
 */
package com.lanrelio.libs.android.httpx.secure

import java.lang.reflect.Type

internal object StringHashMapTypeProvider : () -> Type {
    override fun invoke(): Type {
        return StringHashMapTypeToken().type
    }
}

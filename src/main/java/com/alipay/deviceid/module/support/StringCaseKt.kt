/*
 * Title-cases one character: a multi-character uppercase form such as 'ß' → "SS" becomes "Ss";
 * otherwise titlecaseChar is used.
 */
package com.alipay.deviceid.module.support

import java.util.Locale

fun Char.capitalize(): String {
    return this.toString().uppercase(Locale.ROOT).let { if (it.length > 1) {
        if (this == '\u0149') // U+0149 keeps its full uppercase form
            it
        else
            it[0] + it.substring(1).lowercase(Locale.ROOT)
    } else this.titlecaseChar().toString()
    }
}

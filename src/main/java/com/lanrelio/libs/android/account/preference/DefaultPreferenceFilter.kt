/*
 * Passes a key only if every character lies from '!' to '~'; an empty key passes too.
 */
package com.lanrelio.libs.android.account.preference

/**
 * 默认密码规则：只允许大小写字母、数字和符号（可见 ASCII 字符，不含空格）。
 */
internal object DefaultPreferenceFilter : PreferenceFilter {
    override fun isEnabled(key: String): Boolean = key.all { it in '!'..'~' }
}

package com.alipay.deviceid.module.support

import java.util.Locale

/**
 * JVM only (due to `java.util.Locale` use). Returns the Java [Locale] backing this locale.
 */
fun androidx.compose.ui.text.intl.a_2.toJavaLocale(): Locale = (b() as AndroidLocale).javaLocale()

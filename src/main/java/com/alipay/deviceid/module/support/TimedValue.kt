package com.alipay.deviceid.module.support

import kotlin.SinceKotlin
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

/**
 * A value with recorded measurement duration.
 *
 * @property value the underlying value.
 */
@SinceKotlin("1.3")
@ExperimentalTime
data class TimedValue<out T>(val value: T, val duration: Duration)

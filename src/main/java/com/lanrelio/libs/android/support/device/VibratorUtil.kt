/*
 * Keeps an older vibration entry point by forwarding each static call, with its arguments
 * unchanged, to the Vibrator object.
 */
package com.lanrelio.libs.android.support.device

import valnetor.android.util.Vibrator

/**
 * 由于兼容包名的变更引用
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("Vibrator", imports = arrayOf("valnetor.android.util.Vibrator"))
)
object VibratorUtil {

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.cancel()", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    @JvmStatic
    fun cancel() { Vibrator.cancel() }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.hasAmplitudeControl()", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    @JvmStatic
    fun hasAmplitudeControl(): Boolean { return Vibrator.hasAmplitudeControl() }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.hasVibrator()", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    @JvmStatic
    fun hasVibrator(): Boolean { return Vibrator.hasVibrator() }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.oneShot(ms, amplitude)", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    // @JvmOverloads lets Java call oneShot(ms) on its own, in which case -1 is passed as the
    // amplitude.
    @JvmStatic
    @JvmOverloads
    fun oneShot(ms: Long, amplitude: Int = -1) { Vibrator.oneShot(ms, amplitude) }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.waveform(pattern, repeat)", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    // There is no @JvmOverloads here, so the default repeat of -1 applies only to Kotlin callers;
    // Java sees just the two-argument form and must pass repeat.
    @JvmStatic
    fun waveform(pattern: LongArray, repeat: Int = -1) { Vibrator.waveform(pattern, repeat) }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("Vibrator.waveform(timings, amplitudes, repeat)", imports = arrayOf("valnetor.android.util.Vibrator"))
    )
    // The same default rule applies as above, so Java callers must supply repeat; the timings and
    // amplitudes arrays are passed on as they are, with no length check in this method.
    @JvmStatic
    fun waveform(timings: LongArray, amplitudes: IntArray, repeat: Int = -1) { Vibrator.waveform(timings, amplitudes, repeat) }

}

/*
 * Wraps the application's system vibrator for one-shot and patterned vibrations. On Android O and
 * later it builds VibrationEffect objects; on older versions it calls the deprecated vibrate
 * overloads.
 */
package valnetor.android.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect

/**
 * The device vibrator of the application context.
 */
object Vibrator {
    /**
     * Looked up from the system service on every access instead of being cached, so each call asks
     * the application context again.
     */
    private val vibrator: android.os.Vibrator
        get() = AppContext.application.getSystemService(Context.VIBRATOR_SERVICE) as android.os.Vibrator

    @JvmStatic
    fun cancel() = vibrator.cancel()

    /**
     * The SDK check comes first, so hasAmplitudeControl, which exists only from O, is never called
     * on older devices; there the result is false.
     */
    @JvmStatic
    fun hasAmplitudeControl(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl()

    @JvmStatic
    fun hasVibrator(): Boolean = vibrator.hasVibrator()

    /** Vibrates once for [ms]; an amplitude of -1 is the device default. */
    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun oneShot(ms: Long, amplitude: Int = -1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, amplitude))
        } else {
            vibrator.vibrate(ms)
        }
    }

    /** Vibrates by [pattern] (off/on durations); [repeat] is the index to repeat from, -1 for once. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun waveform(pattern: LongArray, repeat: Int = -1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat))
        } else {
            vibrator.vibrate(pattern, repeat)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun waveform(timings: LongArray, amplitudes: IntArray, repeat: Int = -1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat))
        } else {
            // Before O the amplitudes are dropped and only the timing pattern is played.
            vibrator.vibrate(timings, repeat)
        }
    }
}

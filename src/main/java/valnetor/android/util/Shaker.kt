/*
 * Watches the accelerometer for shakes and reports outcomes through ShakeParams callbacks: shake,
 * unavailable or inactive. start ends any live session, registers a ShakeDetector, then arms a
 * timeout and, given a LifecycleOwner, a stop observer; stop undoes all of them. ShakeDetector
 * turns samples into rising-edge triggers, which the enclosing lambda counts against the
 * threshold. A non-null params field marks a live session.
 */
package valnetor.android.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.Action
import valnetor.android.lifecycle.isStarted
import valnetor.android.util.internal.Logger
import kotlin.math.abs
import kotlin.math.hypot

/**
 * 简单的摇晃传感器监听类
 *
 */
class Shaker @JvmOverloads constructor(private val lifecycleOwner: LifecycleOwner? = null) {

    companion object {
        private const val TAG = "Shaker"
    }

    private val appContext = AppContext.application

    private var listener: ShakeDetector? = null

    private var params: ShakeParams? = null

    /**
     * True only between a successful start and the next stop, shake or sensor failure.
     */
    val isRunning: Boolean
        get() = params != null && listener != null

    private val sensorManagerLazy = lazy {
        ContextCompat.getSystemService(appContext, SensorManager::class.java)
    }
    private val sensorManager: SensorManager? by sensorManagerLazy

    private var triggerCount: Int = 0

    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }
    private val handler: Handler by handlerLazy

    /**
     * Ends the session when the owner reaches ON_STOP, which reports inactive.
     */
    private val autoCancelOnLifecycleStop = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            stop()
        }
    }

    fun stop() {
        lifecycleOwner?.lifecycle?.removeObserver(autoCancelOnLifecycleStop)

        // The handler is private to this instance, so clearing all its messages only cancels its
        // own timeout.
        handler.removeCallbacksAndMessages(null)
        // Reports inactive only while a session is live; paths that already reported a result
        // clear params first to avoid a second callback.
        params?.notifyInactive()
        params = null

        if (listener != null) {
            sensorManager?.unregisterListener(listener)
            listener = null
        }
    }

    fun start(params: ShakeParams) {
        // Any session still running is ended and reported inactive before the new one is set up.
        stop()

        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (sensor == null) {
            params.notifyUnavailable()
            return
        }

        if (lifecycleOwner?.lifecycle?.isStarted == false) {
            params.notifyInactive()
        }

        triggerCount = 0
        listener = ShakeDetector(
            {
                // Inside this lambda this is the Shaker, so this.params is the field, not the
                // argument; the field is only set at the end of start.
                triggerCount++
                Logger.info(TAG, "第 $triggerCount 次触发摇晃")

                // With threshold 3 the third rising edge fires; threshold is at least 1, and a
                // null field falls back to 1.
                if (triggerCount >= (this.params?.threshold ?: 1)) {
                    if (this.params?.isVibrate == true) {
                        Vibrator.oneShot(200)
                    }
                    this.params?.notifyShake()
                    // Cleared before stop so the shake is not followed by an inactive callback.
                    this.params = null
                    stop()
                }
            },
            {
                this.params?.notifyUnavailable()
                this.params = null
                stop()
            },
        )
        if (!sensorManager!!.registerListener(
                listener,
                sensor,
                SensorManager.SENSOR_DELAY_FASTEST,
            )
        ) {
            params.notifyUnavailable()
            return
        }
        // Timeouts under 2000 ms arm no timer, so the session runs until stopped, shaken or
        // failed; the default 5000 ms fires stop, reporting inactive.
        if (params.timeout >= 2000) {
            handler.postDelayed({ stop() }, params.timeout)
        }
        this@Shaker.params = params
        lifecycleOwner?.lifecycle?.addObserver(autoCancelOnLifecycleStop)
    }

    private class ShakeDetector(
        private val onTrigger: () -> Unit,
        private val onFailure: () -> Unit,
    ) : SensorEventListener {

        private var shaking = false
        private var lastTimestamp = 0L
        private var lastAcceleration = 0f

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // An accuracy of 0 or less is treated as the sensor becoming unusable.
            if (accuracy <= 0) onFailure()
        }

        override fun onSensorChanged(event: SensorEvent) {
            // Samples closer than MIN_INTERVAL (120 ms) to the last accepted one are dropped; the
            // first sample always passes since lastTimestamp starts at 0.
            if (lastTimestamp != 0L && event.timestamp - lastTimestamp <= MIN_INTERVAL) return
            lastTimestamp = event.timestamp

            run {
                val (x, y, z) = event.values
                // Magnitude minus gravity: at rest (0, 0, 9.81) gives about 0, while a magnitude
                // of 25 gives about 15.2, above SHAKE_THRESHOLD.
                val acceleration = hypot(hypot(x, y), z) - GRAVITY
                when {
                    // run is inline, so this return leaves onSensorChanged and lastAcceleration
                    // keeps its older value for the next comparison.
                    abs(acceleration - lastAcceleration) < NOISE_THRESHOLD -> return
                    // shaking makes a trigger fire once per rise above the threshold; it resets
                    // only after a sample below it.
                    !shaking && acceleration > SHAKE_THRESHOLD -> {
                        shaking = true
                        onTrigger()
                    }
                    acceleration < SHAKE_THRESHOLD -> shaking = false
                }
                lastAcceleration = acceleration
            }
        }

        companion object {

            /**
             * 最小触发间隔单位：纳秒，小于这个值我们就退出方法
             */
            private const val MIN_INTERVAL = 120 * 1_000_000L

            /**
             * 重力加速度，在减去这个值后，才得出真正的原始加速度
             */
            private const val GRAVITY = 9.80665f

            /**
             * 震动加速度阈值
             */
            private const val SHAKE_THRESHOLD = 10f

            /**
             * 噪声加速度阈值
             */
            private const val NOISE_THRESHOLD = 0.1f
        }
    }

    class ShakeParams {

        private var timeoutMs = 5000L

        private var thresholdValue = 1

        private var vibrateEnabled = false

        private var onInactive: (() -> Unit)? = null

        private var onUnavailable: (() -> Unit)? = null

        private var onShake: (() -> Unit)? = null

        val timeout: Long
            get() = timeoutMs

        val threshold: Int
            get() = thresholdValue

        val isVibrate: Boolean
            get() = vibrateEnabled

        fun setOnInactive(callback: () -> Unit): ShakeParams {
            onInactive = callback
            return this
        }

        fun setOnInactiveListener(callback: Action): ShakeParams = setOnInactive {
            callback.invoke()
        }

        fun setOnUnavailable(callback: () -> Unit): ShakeParams {
            onUnavailable = callback
            return this
        }

        fun setOnUnavailableListener(callback: Action): ShakeParams = setOnUnavailable {
            callback.invoke()
        }

        fun setOnShake(callback: () -> Unit): ShakeParams {
            onShake = callback
            return this
        }

        fun setOnShakeListener(callback: Action): ShakeParams = setOnShake {
            callback.invoke()
        }

        fun setTimeout(timeout: Long): ShakeParams {
            timeoutMs = timeout
            return this
        }

        private fun setThreshold(value: Int) {
            // Values below 1, such as 0 or negatives, become 1.
            thresholdValue = value.coerceAtLeast(minimumValue = 1)
        }

        infix fun withThreshold(times: Int): ShakeParams {
            setThreshold(times)
            return this
        }

        infix fun setVibrate(vibrate: Boolean): ShakeParams {
            vibrateEnabled = vibrate
            return this
        }

        fun notifyInactive() {
            onInactive?.invoke()
        }

        fun notifyUnavailable() {
            onUnavailable?.invoke()
        }

        fun notifyShake() {
            onShake?.invoke()
        }
    }
}

/*
 * Holds the upload interval in minutes and the batch size, with defaults 5 and 20, as process-wide
 * state, lets them be set once through config, and starts TimerService. BehaviorReporter reads the
 * batch size to decide when type-0 uploads go out. A second config call throws
 * AlreadyInitializedException, while the public setters change the values at any time.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import android.content.Intent
import android.os.Build
import androidx.arch.core.util.Function
import com.lanrelio.apps.android.library.statistics.smy.behavior.service.TimerService
import com.lanrelio.libs.android.support.AppFacade
import kotlin.jvm.JvmStatic

object BehaviorUploadScheduler {
    private var initialized: Boolean = false

    /**@intervalMinutes: 上传时间间隔，单位分钟*/
    private var intervalMinutes: Int = 5

    /**@batchSize 上传数据大小*/
    private var batchSize: Int = 20

    @JvmStatic
    val isInitialized: Boolean
        get() = this.initialized

    private fun init(block: TimerConfig.() -> BehaviorUploadScheduler): BehaviorUploadScheduler =
        runIfNotInitialized {
            // The flag is set before the block runs, so a block that throws still makes later
            // config calls fail.
            initialized = true
            TimerConfigImpl.block()
        }

    /**
     * 配置定时参数（上传间隔默认5分钟，上传数据大小默认20），只能配置一次。
     */
    @JvmStatic
    infix fun config(block: Function<TimerConfig, BehaviorUploadScheduler>): BehaviorUploadScheduler =
        init { block.apply(this) }

    interface TimerConfig {
        /**
         * 时间间隔
         * @param minute time to minute
         */
        fun withIntervalMinutes(minute: Int): TimerConfig

        /** 批量上传大小*/
        fun withBatchSize(num: Int): TimerConfig
    }

    /**
     * 配置定时的执行时间和上传数量。
     */
    private object TimerConfigImpl : BehaviorUploadScheduler.TimerConfig {
        /**
         * Both methods write through the scheduler's setters and return this same object for
         * chaining.
         */
        override fun withIntervalMinutes(minute: Int): BehaviorUploadScheduler.TimerConfig {
            BehaviorUploadScheduler.setIntervalMinutes(minute)
            return this
        }

        override fun withBatchSize(num: Int): BehaviorUploadScheduler.TimerConfig {
            BehaviorUploadScheduler.setBatchSize(num)
            return this
        }
    }

    /**
     * Throws on any call after the first, leaving the stored values unchanged.
     */
    private inline fun <R> runIfNotInitialized(block: () -> R): R {
        if (isInitialized) {
            throw AlreadyInitializedException()
        } else {
            return block()
        }
    }

    fun getBatchSize(): Int = batchSize

    fun getIntervalMinutes(): Int {
        return intervalMinutes
    }

    fun setBatchSize(size: Int) {
        this.batchSize = size
    }

    fun setIntervalMinutes(minutes: Int) {
        this.intervalMinutes = minutes
    }

    /**
     * 开启定时工作状态
     */
    fun startTimerService() {
        val intent =
            Intent(AppFacade.getApplication(), TimerService::class.java)
        // From API 26 the foreground variant is used, and Android then requires the started
        // service to call startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppFacade.getApplication().startForegroundService(intent)
        } else {
            AppFacade.getApplication().startService(intent)
        }
    }

    class AlreadyInitializedException :
        IllegalStateException("PersonalBehaviorInit is finally!")
}

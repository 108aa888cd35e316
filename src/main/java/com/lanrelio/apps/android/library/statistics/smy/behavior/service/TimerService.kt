/*
 * A foreground service uploads collected behavior data and then schedules its own next start. Each
 * start command first checks StatisticsConfig's enabled flag. It then launches
 * BehaviorReporter.upload on the main dispatcher and sets a one-shot wakeup alarm. That alarm's
 * broadcast reaches AutoUpdateReceiver, which starts this service again, and the delay is
 * BehaviorUploadScheduler's interval in minutes.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorReporter
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorUploadScheduler
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 定时器Service
 *
 */
class TimerService : Service() {

    /**
     * Id of the notification channel created in onCreate and used for the foreground notification.
     */
    private val channelId = "com.lanrelio.apps.android.library.statistics.smy.behavior"

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        // Failures while creating the channel or entering the foreground are printed and not
        // rethrown.
        try {
            val mManager = application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "示例应用"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, channelName, importance)
                mManager.createNotificationChannel(mChannel)

                val builder = Notification.Builder(applicationContext, channelId)
                // This must run soon after startForegroundService, which AutoUpdateReceiver uses
                // from Android O on; 1 is the notification id.
                startForeground(1, builder.build())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When isEnabled() returns false, no upload runs and no next alarm is set, so the repeating cycle
        // stops here.
        if (!StatisticsConfig.config.isEnabled()) {
            return super.onStartCommand(intent, flags, startId)
        }
        // The upload observes its live data, which only the main thread may do; it reads the
        // database off that thread, and the alarm below is set without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            BehaviorReporter.upload(0)
        }

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // The interval is converted from minutes to milliseconds, so 30 minutes gives 30 * 60 *
        // 1000 = 1,800,000.
        val anHour = BehaviorUploadScheduler.getIntervalMinutes() * 60 * 1000
        val triggerAtTime = SystemClock.elapsedRealtime() + anHour

        // set() fires only once, so the cycle continues only because each start sets the next
        // alarm; reusing request code 0 with the same intent replaces any alarm still pending.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            triggerAtTime,
            PendingIntent.getBroadcast(
                this, 0,
                Intent(this, AutoUpdateReceiver::class.java), PendingIntent.FLAG_IMMUTABLE
            )
        )

        return super.onStartCommand(intent, flags, startId)
    }
}

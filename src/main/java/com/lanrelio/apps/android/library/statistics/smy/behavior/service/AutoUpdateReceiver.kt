/*
 * Receives the alarm broadcast that TimerService schedules and starts TimerService again, which
 * keeps the upload cycle going.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep

@Keep
class AutoUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val serviceIntent = Intent(context, TimerService::class.java)

        // From Android O, a service started from the background must use startForegroundService,
        // which TimerService answers by calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(serviceIntent)
        } else {
            context?.startService(serviceIntent)
        }
    }
}

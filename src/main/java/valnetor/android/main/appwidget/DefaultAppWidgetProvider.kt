/*
 * Fills home-screen widgets with the default layout and starts the update service that loads the
 * weather into them. On each update, every widget gets a refresh button that starts the service
 * with the weather command. The service is also started at once with that command, so the widget
 * gets fresh data. From Android O the service is started as a foreground service, and the button's
 * pending intent targets it the same way. The other lifecycle callbacks are left empty.
 */
package valnetor.android.main.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.annotation.IdRes

import com.lanrelio.libs.android.main.R

/**
 * 默认的应用程序桌面插件
 */
class DefaultAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        appWidgetIds: IntArray?,
    ) {
        // A null ID array means there is nothing to update, so neither the layout nor the service
        // is touched.
        if (appWidgetIds != null) {
            // The same RemoteViews goes to every ID in the array; the weather text and icon are
            // filled in later by the service, which updates all widgets of this provider by
            // component.
            RemoteViews(context.packageName, R.layout.main_appwidget_default).apply {
                setServiceClickIntent(this@apply, context, R.id.iv_refresh) {
                    it.putExtra(DefaultAppWidgetUpdateService.commandExtraKey,
                        DefaultAppWidgetUpdateService.updateWeatherCommand)
                }
            }.let {
                manager.updateAppWidget(appWidgetIds, it)
            }

            Intent(context, DefaultAppWidgetUpdateService::class.java).apply {
                putExtra(DefaultAppWidgetUpdateService.commandExtraKey,
                    DefaultAppWidgetUpdateService.updateWeatherCommand)
                // From O on, background apps may not call startService, so startForegroundService
                // is used; the service must then call startForeground promptly, which its
                // onStartCommand does first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(this)
                } else {
                    context.startForegroundService(this)
                }
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // 当前Widget被删除时被回调
    }


    override fun onEnabled(context: Context) {
        // 当该Widget第一次被创建的时候回调
    }

    override fun onDisabled(context: Context) {
        // 最后一个该Widget被删除后被回调
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        // AppWidget的大小发生变化后被回调
    }

    /**
     * Builds a service intent and lets block add extras, with the service's companion as receiver
     * so its constants are in scope. It then binds the intent as the click action of view id.
     */
    private inline fun setServiceClickIntent(
        views: RemoteViews, context: Context, @IdRes id: Int,
        block: DefaultAppWidgetUpdateService.Companion.(Intent) -> Unit,
    ) {
        var flags = 0
        // FLAG_IMMUTABLE only exists from M, so on older versions flags stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        Intent(context, DefaultAppWidgetUpdateService::class.java).also { intent ->
            block(DefaultAppWidgetUpdateService, intent)
        }.let { intent ->
            val pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PendingIntent.getService(context, 0, intent, flags)
            } else {
                PendingIntent.getForegroundService(context, 0, intent, flags)
            }
            views.setOnClickPendingIntent(id, pendingIntent)
        }
    }
}

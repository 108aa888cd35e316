/*
 * Runs as a foreground service that fetches weather data and pushes it into the default widget.
 * Each start posts a notification and calls startForeground, then reads the command extra. The
 * weather command launches a main-thread coroutine that suspends first on the repository callback
 * and then on a Glide bitmap load. It then builds the layout and updates every widget of the
 * provider. Running jobs are kept by command name so a redelivered start can skip a refresh
 * already in progress, and the service stops only when a finishing job belongs to the latest
 * start.
 */
package valnetor.android.main.appwidget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import android.widget.RemoteViews
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.bean.WeatherBean
import com.lanrelio.libs.android.main.repository.remote.WeatherRemoteDataSource

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 用于更新默认挂件的后台服务
 */
class DefaultAppWidgetUpdateService : Service() {

    /**
     * Lazy without locking fits here because these values are touched only from lifecycle
     * callbacks and coroutines on the main dispatcher.
     */
    private val scope = lazy(LazyThreadSafetyMode.NONE) {
        createScope("DefaultAppWidgetUpdateService")
    }
    private val appWidgetManager = lazy(LazyThreadSafetyMode.NONE) {
        AppWidgetManager.getInstance(this)
    }
    private val repository = lazy(LazyThreadSafetyMode.NONE) { WeatherRemoteDataSource(this) }

    /**
     * Maps a command name to its running job; the completion handler removes the entry, so a
     * present entry means that command's job was running recently.
     */
    private val jobs = ArrayMap<String, Job>()

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, and Main.immediate runs
     * each launch body right away until its first suspension.
     */
    private fun createScope(name: String): CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + CoroutineName(name))

    /**
     * 刷新天气信息
     * @param startId 启动Id，用于判断当前服务能否停止
     * @param force   是否为重新投递的启动，为true且任务仍在执行时不再重复执行
     */
    private fun refreshWeather(startId: Int, force: Boolean) {
        val provider = ComponentName(this, DefaultAppWidgetProvider::class.java)
        // Only redelivered starts are deduplicated: a normal start always launches a new job, and
        // the newer job replaces the older one in jobs.
        if (force) {
            val job = jobs.get(updateWeatherCommand)
            if (job != null) {
                if (job.isActive) {
                    return
                }
            }
        }
        val job = scope.value.launch {
            // Suspends until the repository answers through ResumeCallback; a null bean skips the
            // widget update and the toast, but the stop check below still runs.
            val bean = suspendCoroutine<WeatherBean?> {
                val callback = ResumeCallback(this@launch, it)
                repository.value.fetchWeather(callback)
            }
            bean?.let {
                RemoteViews(packageName, R.layout.main_appwidget_default).apply {
                    setTextViewText(R.id.tv_weather_desc, it.condition)
                    setTextViewText(R.id.tv_weather_desc2,
                        "AQI：" + it.aqi + "\n" + it.tempDay + "°C / " + it.tempNight + "°C")
                    // The icon load suspends in turn; a failed load yields null, which is passed
                    // on to setImageViewBitmap.
                    val bitmap = suspendCoroutine<Bitmap?> { continuation ->
                        Glide.with(this@DefaultAppWidgetUpdateService).asBitmap().load(it.icon)
                            .into(BitmapLoadTarget(continuation))
                    }
                    setImageViewBitmap(R.id.iv_weather_icon, bitmap)
                }.let {
                    appWidgetManager.value.updateAppWidget(provider, it)
                }
                Toast.makeText(this@DefaultAppWidgetUpdateService, "更新成功", Toast.LENGTH_SHORT).show()
            }
            // stopSelfResult succeeds only when startId is the most recent start. For example,
            // with starts 1 and 2 received, the job for 1 finishing returns false and the service
            // keeps running for 2.
            if (stopSelfResult(startId)) {
                stopForeground(true)
            }
        }
        jobs.put(updateWeatherCommand, job)
        // If the job has already completed, this handler runs at once, so the entry is still
        // removed.
        job.invokeOnCompletion {
            jobs.remove(updateWeatherCommand)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every in-flight refresh so no widget update or toast runs after the service is
        // destroyed.
        scope.value.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationManager = NotificationManagerCompat.from(this)
        val channel =
            NotificationChannelCompat.Builder("AppWidget", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("小组件运行状态")
                .setDescription("对小组件的更新状态进行提示")
                .build()
        // The channel is created only when missing, so repeated starts reuse it.
        if (notificationManager.getNotificationChannel(channel.id) == null) {
            notificationManager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, channel.id)
            .setContentTitle("正在更新小组件")
            .build()
        // 当由startService或其他方式启动的Service第一次被启动时需要在这个方法执行的初期调用startForeground
        startForeground(13579, notification)
        // A null intent skips command handling but still returns the redelivery mode.
        if (null != intent) {
            handleCommand(intent, flags, startId)
        }
        // 服务被系统关闭后重新创建，并重新投递最后一个Intent
        return Service.START_REDELIVER_INTENT
    }

    /**
     * 根据传递进来的不同参数执行不同的操作
     */
    private fun handleCommand(intent: Intent, flags: Int, startId: Int) {
        // The redelivery flag marks an intent resent after the service was killed; it becomes
        // force, which enables deduplication.
        val force = (flags and Service.START_FLAG_REDELIVERY) != 0
        when (intent.getStringExtra(commandExtraKey)) {
            updateWeatherCommand -> {
                refreshWeather(startId, force)
            }
            else -> {

            }
        }

    }

    /**
     * Binding is not supported; the service is used only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        /**
         * 刷新天气信息命令
         */
        const val updateWeatherCommand = "updateWeatherInfo"

        /**
         * 传递给Intent的Key，用于区分操作命令
         */
        const val commandExtraKey = "DefaultAppWidgetUpdateService.COMMAND"
    }
}

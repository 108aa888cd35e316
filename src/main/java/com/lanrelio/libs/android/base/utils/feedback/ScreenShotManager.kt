package com.lanrelio.libs.android.base.utils.feedback

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store for new screenshots and passes each one's path to the listener set last.
 * One manager serves the whole application.
 */
class ScreenShotManager private constructor(context: Context) {

    fun interface Listener {
        fun onScreenshot(imagePath: String)
    }

    private var listener: Listener? = null
    private var lastPath: String? = null
    private val resolver = MediaContentResolver(context.applicationContext).also {
        it.screenShotManager = this
    }

    /** Sets the one listener that gets screenshots from now on, and starts watching. */
    fun setListener(listener: Listener): ScreenShotManager = apply {
        this.listener = listener
        resolver.startListening()
    }

    fun onScreenshot(block: (String) -> Unit): ScreenShotManager = setListener(Listener(block))

    /** A path found by a resolver; the same screenshot reported twice is passed on once. */
    fun processRawData(rawData: String) {
        if (rawData == lastPath) return
        lastPath = rawData
        listener?.onScreenshot(rawData)
    }

    /** Reads the newest image of the media store each time the store changes. */
    private class MediaContentResolver(context: Context) : ScreenShotResolver(context) {
        private var observer: ContentObserver? = null

        override fun startListening() {
            if (observer != null) return
            startTime = System.currentTimeMillis()
            observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) = readNewest()
            }.also {
                context.contentResolver.registerContentObserver(MEDIA_URI, true, it)
            }
        }

        override fun stopListening() {
            observer?.let { context.contentResolver.unregisterContentObserver(it) }
            observer = null
        }

        @Suppress("DEPRECATION")
        private fun readNewest() {
            val columns = arrayOf(
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT
            )
            runCatching {
                context.contentResolver.query(
                    MEDIA_URI, columns, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    if (!cursor.moveToFirst()) return
                    val path = cursor.getString(0)
                    if (isScreenShot(path, cursor.getLong(1) * 1000, cursor.getInt(2), cursor.getInt(3))) {
                        handleRawData(path, CONTENT_FROM_DATA)
                    }
                }
            }
        }
    }

    companion object {
        private val MEDIA_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        @Volatile
        private var instance: ScreenShotManager? = null

        @JvmStatic
        fun getInstance(context: Context): ScreenShotManager =
            instance ?: synchronized(this) { instance ?: ScreenShotManager(context).also { instance = it } }

        @JvmStatic
        fun from(context: Context): ScreenShotManager = getInstance(context)
    }
}

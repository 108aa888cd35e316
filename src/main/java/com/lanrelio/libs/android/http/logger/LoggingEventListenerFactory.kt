package com.lanrelio.libs.android.http.logger

import okhttp3.EventListener
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.LoggingEventListener

/** Logs each step of every call (okhttp's LoggingEventListener) through an [HttpLogger]. */
class LoggingEventListenerFactory(logger: HttpLogger) :
    EventListener.Factory by LoggingEventListener.Factory(HttpLoggingInterceptor.Logger { logger.log(it) })

/*
 * Defines a minimal logging hook for HTTP messages; the tag-based implementation forwards only
 * non-null messages to Logger under its tag, and the shared default uses the tag HttpLog.
 */
package com.lanrelio.libs.android.http.logger

import valnetor.android.logger.Logger

interface HttpLogger {
    fun log(message: String?)

    class TagLogger(private val tag: String) : HttpLogger {
        override fun log(message: String?) {
            if (message != null) {
                Logger.logWithTag(tag, message)
            }
        }
    }

    companion object {
        @JvmField
        val defaultLogger: HttpLogger = TagLogger("HttpLog")

        fun create(tag: String): HttpLogger {
            return TagLogger(tag)
        }
    }
}

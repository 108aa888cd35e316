/*
 * Declares a runtime-retained function annotation that names an AbstractDigitalEnvelopeHandler
 * subclass, an EncryptFlag defaulting to AUTO, and optional lists of response field names for
 * code, message and data. Because it is kept at runtime, reflection can read it. FieldNames turns
 * those lists into usable ones by putting a default list in place of any empty one.
 */
package com.lanrelio.libs.android.httpx.secure

import androidx.annotation.Size
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DigitalEnvelopeHandler(
    val value: KClass<out AbstractDigitalEnvelopeHandler>,
    val encryptFlag: DigitalEnvelopeHandler.EncryptFlag = DigitalEnvelopeHandler.EncryptFlag.AUTO,
    val codeFieldName: Array<String> = [],
    val messageFieldName: Array<String> = [],
    val dataFieldName: Array<String> = []
) {
    enum class EncryptFlag {
        AUTO,
        ONLY_QUERY,
        ONLY_BODY_FORM,
        ONLY_BODY_JSON
    }

    /**
     * Each empty array becomes its default: message = [] gives ["message", "msg"], while code =
     * ["errCode"] is kept as given. This is what keeps the Size(min = 1) constraint on each
     * property true.
     */
    class FieldNames(code: Array<out String>, message: Array<out String>, data: Array<out String>) {

        @field:Size(min = 1L)
        val codeNames = code.ifEmpty { DEFAULT_CODE }

        @field:Size(min = 1L)
        val messageNames = message.ifEmpty { DEFAULT_MESSAGE }

        @field:Size(min = 1L)
        val dataNames = data.ifEmpty { DEFAULT_DATA }

        companion object {
            /**
             * These getters and ifEmpty both hand out the same companion arrays, so every
             * FieldNames that falls back to a default shares those array instances.
             */
            val defaultCodeNames: Array<String> get() = DEFAULT_CODE
            val defaultMessageNames: Array<String> get() = DEFAULT_MESSAGE
            val defaultDataNames: Array<String> get() = DEFAULT_DATA

            private val DEFAULT_CODE: Array<String> = arrayOf("code")
            private val DEFAULT_MESSAGE: Array<String> = arrayOf("message", "msg")
            private val DEFAULT_DATA: Array<String> = arrayOf("data")
        }
    }
}

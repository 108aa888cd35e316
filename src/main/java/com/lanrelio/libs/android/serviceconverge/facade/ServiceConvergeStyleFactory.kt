/*
 * Declares how a style is produced: create() returns a ServiceConvergeStyle, and flags reports
 * extra bits, 0 unless overridden. The FLAG_ constants are single bits from 1 to 256, so they can
 * be combined with OR. ExtraFlag marks where such values appear and is kept in the binary but not
 * at runtime.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import android.annotation.SuppressLint

import androidx.annotation.RestrictTo

interface ServiceConvergeStyleFactory {
    /**
     * 创建样式
     */
    fun create(): ServiceConvergeStyle

    /**
     * 扩展Flag
     */
    @get:Companion.ExtraFlag
    val flags: Int
        get() {
            return 0
        }

    companion object {
        /**
         * Each constant is 1 shifted left by its bit index, e.g. FLAG_8 = 1 shl 3 = 8, so a flags
         * value of FLAG_2 or FLAG_8 is 10.
         */
        const val FLAG_1 = 1 shl 0
        @SuppressLint("ShiftFlags")
        const val FLAG_2 = 1 shl 1
        @SuppressLint("ShiftFlags")
        const val FLAG_4 = 1 shl 2
        @SuppressLint("ShiftFlags")
        const val FLAG_8 = 1 shl 3
        @SuppressLint("ShiftFlags")
        const val FLAG_16 = 1 shl 4
        @SuppressLint("ShiftFlags")
        const val FLAG_32 = 1 shl 5
        @SuppressLint("ShiftFlags")
        const val FLAG_64 = 1 shl 6
        @SuppressLint("ShiftFlags")
        const val FLAG_128 = 1 shl 7
        @SuppressLint("ShiftFlags")
        const val FLAG_256 = 1 shl 8

        @MustBeDocumented
        @Retention(AnnotationRetention.BINARY)
        @Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        annotation class ExtraFlag
    }
}

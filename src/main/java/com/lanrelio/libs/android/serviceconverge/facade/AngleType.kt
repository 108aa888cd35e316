/*
 * Wraps a description string as a value type with four shared constants. of() maps a matching
 * string back to its constant and wraps any other string in a new instance. Equality and hashing
 * use only the description, so instances with the same text are interchangeable.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import androidx.annotation.Keep

@Keep
class AngleType private constructor(description: String) {
    companion object {
        @JvmField
        val NORMAL: AngleType = AngleType("")
        @JvmField
        val NEW: AngleType = AngleType("新")
        @JvmField
        val RECOMMEND: AngleType = AngleType("推荐")
        @JvmField
        val IN_BUILD: AngleType = AngleType("建设中")

        @JvmStatic
        fun of(description: String): AngleType {
            return when (description) {
                NORMAL.description -> {
                    NORMAL
                }
                NEW.description -> {
                    NEW
                }
                RECOMMEND.description -> {
                    RECOMMEND
                }
                IN_BUILD.description -> {
                    IN_BUILD
                }
                else -> {
                    // Unknown descriptions are not cached, so two calls with the same text return
                    // distinct objects that still compare equal through equals().
                    AngleType(description)
                }
            }
        }
    }

    @JvmField
    val description: String = description

    override fun equals(other: Any?): Boolean {
        return other is AngleType && description == other.description
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }

    override fun toString(): String {
        return "AngleType(${description})"
    }
}

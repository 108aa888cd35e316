package com.alipay.deviceid.module.support

import android.graphics.Shader
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.d_2
import androidx.compose.ui.geometry.e
import androidx.compose.ui.geometry.h
import androidx.compose.ui.geometry.i
import androidx.compose.ui.graphics.b1
import androidx.compose.ui.graphics.v0
import kotlin.math.abs

@Immutable
class LinearGradientShader(
  /**
   * Specifies the set of colors to be distributed between the points `start` and `end`.
   */
  private val colors: List<androidx.compose.ui.graphics.y>,
  /**
   * Optional parameter which specifies how to distribute the colors between the starting
   * and ending points
   */
  private val stops: List<Float>? = null,
  /** Coordinates for the start of the gradient */
  private val start: Long,
  /** Coordinates for the end of the gradient */
  private val end: Long,
  /** Describes how to draw the gradient outside the start and end offsets. */
  private val tileMode: Int = b1.Companion.a()
) : v0() {
  /**
   * The size spanned by the start and end of this gradient. On each axis where either
   * coordinate is not finite, that dimension is NaN; otherwise it is the distance between
   * the start and end coordinates.
   */
  override fun b(): Long {
    // An infinite or NaN coordinate at either end makes this dimension NaN instead of an infinite
    // or undefined distance.
    val xDiff = if (d_2.p(start).isInfinite() ||
        d_2.p(start).isNaN() ||
        d_2.p(end).isInfinite() ||
        d_2.p(end).isNaN()
    ) {
      Float.NaN
    } else {
      // The order of the two ends does not matter: 10 and 40 give 30, and so do 40 and 10.
      abs(d_2.p(start) - d_2.p(end))
    }

    val yDiff = if (d_2.r(start).isInfinite() ||
        d_2.r(start).isNaN() ||
        d_2.r(end).isInfinite() ||
        d_2.r(end).isNaN()
    ) {
      Float.NaN
    } else {
      abs(d_2.r(start) - d_2.r(end))
    }

    return i.a(xDiff, yDiff)
  }

  /** Creates a [android.graphics.Shader] with the provided size for the gradient */
  override fun c(size: Long): Shader {
    // Only positive infinity is replaced by a value taken from size. Negative infinity and NaN are
    // passed on unchanged.
    val startCoordinates = e.a(
      if (d_2.p(this.start) == Float.POSITIVE_INFINITY) {
        h.t(size)
      } else {
        d_2.p(this.start)
      },
      if (d_2.r(this.start) == Float.POSITIVE_INFINITY) {
        h.m(size)
      } else {
        d_2.r(this.start)
      }
    )

    val endCoordinates = e.a(
      if (d_2.p(this.end) == Float.POSITIVE_INFINITY) {
        h.t(size)
      } else {
        d_2.p(this.end)
      },
      if (d_2.r(this.end) == Float.POSITIVE_INFINITY) {
        h.m(size)
      } else {
        d_2.r(this.end)
      }
    )

    return ShaderUtils.createLinearGradient(
      startCoordinates,
      endCoordinates,
      colors,
      stops,
      tileMode
    )
  }

  /**
   * Offsets and tile mode are compared with their own helpers rather than ==. Keep these fields in
   * step with hashCode, so that equal shaders hash equally.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LinearGradientShader) return false

    if (colors != other.colors) return false
    if (stops != other.stops) return false
    if (!d_2.l(start, other.start)) return false
    if (!d_2.l(end, other.end)) return false
    if (!b1.h(tileMode, other.tileMode)) return false

    return true
  }

  /**
   * Uses the same fields as equals. Null stops add 0.
   */
  override fun hashCode(): Int {
    var result = colors.hashCode()
    result = 31 * result + (stops?.hashCode() ?: 0)
    result = 31 * result + d_2.s(start)
    result = 31 * result + d_2.s(end)
    result = 31 * result + b1.i(tileMode)
    return result
  }

  override fun toString(): String {
    // start and end are printed only when the e.b check passes. Otherwise they are left out of the
    // text entirely.
    val startValue = if (e.b(start)) {
      "start=${d_2.y(start)}, "
    } else {
      ""
    }

    val endValue = if (e.b(end)) {
      "end=${d_2.y(end)}, "
    } else {
      ""
    }

    return "LinearGradient(" +
      "colors=$colors, " +
      "stops=$stops, " +
      startValue +
      endValue +
      "tileMode=${b1.j(tileMode)})"
  }
}

package com.alipay.deviceid.module.support

import android.graphics.Shader
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.abs

@Immutable
class LinearGradientShader(
  /**
   * Specifies the set of colors to be distributed between the points `start` and `end`.
   */
  private val colors: List<Color>,
  /**
   * Optional parameter which specifies how to distribute the colors between the starting
   * and ending points
   */
  private val stops: List<Float>? = null,
  /** Coordinates for the start of the gradient */
  private val start: Offset,
  /** Coordinates for the end of the gradient */
  private val end: Offset,
  /** Describes how to draw the gradient outside the start and end offsets. */
  private val tileMode: TileMode = TileMode.Clamp
) : ShaderBrush() {
  /**
   * The size spanned by the start and end of this gradient. On each axis where either
   * coordinate is not finite, that dimension is NaN; otherwise it is the distance between
   * the start and end coordinates.
   */
  override val intrinsicSize: Size get() {
    // An infinite or NaN coordinate at either end makes this dimension NaN instead of an infinite
    // or undefined distance.
    val xDiff = if (start.x.isInfinite() ||
        start.x.isNaN() ||
        end.x.isInfinite() ||
        end.x.isNaN()
    ) {
      Float.NaN
    } else {
      // The order of the two ends does not matter: 10 and 40 give 30, and so do 40 and 10.
      abs(start.x - end.x)
    }

    val yDiff = if (start.y.isInfinite() ||
        start.y.isNaN() ||
        end.y.isInfinite() ||
        end.y.isNaN()
    ) {
      Float.NaN
    } else {
      abs(start.y - end.y)
    }

    return Size(xDiff, yDiff)
  }

  /** Creates a [android.graphics.Shader] with the provided size for the gradient */
  override fun createShader(size: Size): Shader {
    // Only positive infinity is replaced by a value taken from size. Negative infinity and NaN are
    // passed on unchanged.
    val startCoordinates = Offset(
      if (this.start.x == Float.POSITIVE_INFINITY) {
        size.width
      } else {
        this.start.x
      },
      if (this.start.y == Float.POSITIVE_INFINITY) {
        size.height
      } else {
        this.start.y
      }
    )

    val endCoordinates = Offset(
      if (this.end.x == Float.POSITIVE_INFINITY) {
        size.width
      } else {
        this.end.x
      },
      if (this.end.y == Float.POSITIVE_INFINITY) {
        size.height
      } else {
        this.end.y
      }
    )

    return androidx.compose.ui.graphics.LinearGradientShader(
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
    if (start != other.start) return false
    if (end != other.end) return false
    if (tileMode != other.tileMode) return false

    return true
  }

  /**
   * Uses the same fields as equals. Null stops add 0.
   */
  override fun hashCode(): Int {
    var result = colors.hashCode()
    result = 31 * result + (stops?.hashCode() ?: 0)
    result = 31 * result + start.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + tileMode.hashCode()
    return result
  }

  override fun toString(): String {
    // start and end are printed only when the e.b check passes. Otherwise they are left out of the
    // text entirely.
    val startValue = if (start.isFinite) {
      "start=${start}, "
    } else {
      ""
    }

    val endValue = if (end.isFinite) {
      "end=${end}, "
    } else {
      ""
    }

    return "LinearGradient(" +
      "colors=$colors, " +
      "stops=$stops, " +
      startValue +
      endValue +
      "tileMode=${tileMode})"
  }
}

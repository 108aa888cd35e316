/*
 * Draws an edge as a straight line with one triangular point at the center, whose height and
 * half-width are the amplitude scaled by interpolation.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class ZigzagEdge extends EdgeTreatment {
  private final float amplitude;
  private final boolean inverted;

  public ZigzagEdge(float amplitude, boolean inverted) {
    this.amplitude = amplitude;
    this.inverted = inverted;
  }

  @Override
  public void getEdgePath(
      float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    shapePath.lineTo(center - amplitude * interpolation, 0);
    // inverted flips the sign of the peak's y; for example amplitude 10 at interpolation 0.5 puts
    // the peak 5 units off the edge line.
    shapePath.lineTo(center, (inverted ? amplitude : -amplitude) * interpolation);
    shapePath.lineTo(center + amplitude * interpolation, 0);
    shapePath.lineTo(length, 0);
  }
}

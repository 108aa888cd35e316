/*
 * Stores the fixed settings of a named rectangle shape: a position, a size and hidden and reversed
 * flags. createContent builds the drawing content object from the drawable and layer and hands it
 * this model.
 */
package com.alipay.deviceid.module.support;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape2 implements ShapeModel {

  private final String name;
  private final AnimatedValue<PointF, PointF> position;
  private final com.airbnb.lottie.model.animatable.e size;
  private final boolean reversed;
  private final boolean hidden;

  /**
   * Note the parameter order: hidden comes before reversed, unlike the field order.
   */
  public RectangleShape2(
      String name, AnimatedValue<PointF, PointF> position, com.airbnb.lottie.model.animatable.e size,
      boolean hidden, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public Shape createContent(
      LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
    return new com.airbnb.lottie.animation.content.d_2(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public AnimatedValue<PointF, PointF> getPosition() {
    return position;
  }

  public com.airbnb.lottie.model.animatable.e getSize() {
    return size;
  }

  public boolean isReversed() {
    return reversed;
  }

  public boolean isHidden() {
    return hidden;
  }

}

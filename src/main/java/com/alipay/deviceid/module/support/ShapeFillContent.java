/*
 * Holds the parsed settings of one Lottie shape fill: name, content type, fill type, color and
 * opacity animations, start and end animations, two optional extra animations, and a hidden flag.
 * All fields are final and are set once in the constructor. createContent builds a new instance of
 * content class f from the given drawable and layer, passing this object along with them. The
 * getters expose the stored settings.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

/**
 * 形状填充内容
 */
public class ShapeFillContent implements ContentFactory {
  private final String name;
  private final boolean hidden;
  private final Path.FillType fillType;
  private final com.airbnb.lottie.model.content.c contentType;
  @Nullable private final com.airbnb.lottie.model.animatable.b leftAnimation;
  @Nullable private final com.airbnb.lottie.model.animatable.b rightAnimation;
  private final com.airbnb.lottie.model.animatable.c colorAnimation;
  private final com.airbnb.lottie.model.animatable.d_2 opacityAnimation;
  private final com.airbnb.lottie.model.animatable.e startAnimation;
  private final com.airbnb.lottie.model.animatable.e endAnimation;

  public ShapeFillContent(
      String name,
      com.airbnb.lottie.model.content.c contentType,
      Path.FillType fillType,
      com.airbnb.lottie.model.animatable.c colorAnimation,
      com.airbnb.lottie.model.animatable.d_2 opacityAnimation,
      com.airbnb.lottie.model.animatable.e startAnimation,
      com.airbnb.lottie.model.animatable.e endAnimation,
      @Nullable com.airbnb.lottie.model.animatable.b leftAnimation,
      @Nullable com.airbnb.lottie.model.animatable.b rightAnimation,
      boolean hidden) {
    // The constructor's parameter order differs from the field order: name, content type, fill
    // type, color, opacity, start, end, then the two nullable animations and hidden. Callers must
    // follow the parameter list.
    this.contentType = contentType;
    this.fillType = fillType;
    this.colorAnimation = colorAnimation;
    this.opacityAnimation = opacityAnimation;
    this.startAnimation = startAnimation;
    this.endAnimation = endAnimation;
    this.name = name;
    this.leftAnimation = leftAnimation;
    this.rightAnimation = rightAnimation;
    this.hidden = hidden;
  }

  @Override
  public Shape createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
    // Creates a new content object on every call, so one ShapeFillContent can back several
    // drawables or layers.
    return new com.airbnb.lottie.animation.content.f(drawable, layer, this);
  }

  public com.airbnb.lottie.model.animatable.e getEndAnimation() {
    return endAnimation;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public com.airbnb.lottie.model.animatable.c getColorAnimation() {
    return colorAnimation;
  }

  public com.airbnb.lottie.model.content.c getContentType() {
    return contentType;
  }

  public String getName() {
    return name;
  }

  public com.airbnb.lottie.model.animatable.d_2 getOpacityAnimation() {
    return opacityAnimation;
  }

  public com.airbnb.lottie.model.animatable.e getStartAnimation() {
    return startAnimation;
  }

  public boolean isHidden() {
    return hidden;
  }
}

/*
 * Model of a rectangle shape for Lottie, holding a name, position, size, corner radius and
 * reversed flag. These are fixed at construction and read back through getters. As a
 * ContentFactory, it creates its drawable content by passing the drawable, the layer and itself to
 * a new content object.
 */
package com.alipay.deviceid.module.support;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements ContentFactory {

    private final String name;
    private final AnimatablePointValue<PointF, PointF> position;
    private final AnimatablePointValue<PointF, PointF> size;
    private final com.airbnb.lottie.model.animatable.b cornerRadius;
    private final boolean reversed;

    public RectangleShape(String name, AnimatablePointValue<PointF, PointF> position, AnimatablePointValue<PointF, PointF> size, com.airbnb.lottie.model.animatable.b cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    /**
     * Each call creates a new content object tied to this model.
     */
    @Override
    public Shape createContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer) {
        return new com.airbnb.lottie.animation.content.l(lottieDrawable, layer, this);
    }

    public com.airbnb.lottie.model.animatable.b getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatablePointValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatablePointValue<PointF, PointF> getSize() {
        return size;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Prints only position and size; name, corner radius and reversed are left out.
     */
    @Override public String toString() {
        return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
    }
}

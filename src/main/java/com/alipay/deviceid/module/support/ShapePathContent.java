/*
 * Holds a named, indexed Lottie shape path with its shape data and hidden flag. It becomes
 * drawable content by handing the drawable, the layer and itself to a new content object. toString
 * shows only the name and the index.
 */
package com.alipay.deviceid.module.support;

import com.airbnb.lottie.LottieDrawable;

public class ShapePathContent implements ContentFactory {
    private final String name;
    /**
     * The index has no getter and is read only by toString.
     */
    private final int index;
    private final com.airbnb.lottie.model.animatable.g shapeData;
    private final boolean hidden;

    public ShapePathContent(String name, int index, com.airbnb.lottie.model.animatable.g shapeData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.hidden = hidden;
    }

    @Override
    public Shape createContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
        // A new content object is built on every call, so no instance is shared between calls.
        return new com.airbnb.lottie.animation.content.n(drawable, layer, this);
    }

    public String getName() {
        return this.name;
    }

    public com.airbnb.lottie.model.animatable.g getShapeData() {
        return this.shapeData;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}

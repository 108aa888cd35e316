/*
 * Feeds corner sizes into a ShapePath through addCornerPath, whose base body is empty, so a
 * subclass must override it for any path to be added.
 */
package com.alipay.deviceid.module.support;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class ShapeCornerCalculator {
    @Deprecated
    public void addCornerPath(float percentValue, float sizeValue, @NonNull ShapePath shape) {
        // 默认实现
    }

    public void applyShape(@NonNull ShapePath shape, float contentEdgeSize, float measuredSize, float shapeOffset) {
        addCornerPath(contentEdgeSize, measuredSize, shape);
    }

    public void applyShapeWithBounds(@NonNull ShapePath shape, float shapeBoundsX, float shapeBoundsY,
                                     @NonNull RectF shapeSize, @NonNull RectMeasurer rectMeasurer) {
        // The RectMeasurer reduces the RectF to one float, passed on as applyShape's last
        // argument.
        float shapeTotalSize = rectMeasurer.measure(shapeSize);
        applyShape(shape, shapeBoundsX, shapeBoundsY, shapeTotalSize);
    }
}

/*
 * Getter and setter pair through which an object exposes and replaces its Material
 * ShapeAppearanceModel, non-null both ways.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceProvider {
    @NonNull
    ShapeAppearanceModel getShapeAppearanceModel();

    void setShapeAppearanceModel(@NonNull final ShapeAppearanceModel shapeAppearanceModel);
}

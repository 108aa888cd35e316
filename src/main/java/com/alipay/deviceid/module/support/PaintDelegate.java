/*
 * Declares a wrapper over an Android Paint that exposes Compose-style paint properties as getter
 * and setter pairs. Alpha is a float and color a packed long, while blend mode, stroke cap, stroke
 * join and style are int codes. Shader, color filter and path effect may be null. getNativePaint
 * returns the underlying Paint.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.graphics.ColorFilter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaintDelegate {
    float getAlpha();

    int getBlendMode();

    int getBlendModeValue();

    long getColor();

    @Nullable
    ColorFilter getColorFilter();

    @NotNull
    Paint getNativePaint();

    @Nullable
    androidx.compose.ui.graphics.PathEffect getPathEffect();

    @Nullable
    Shader getShader();

    int getStrokeCap();

    int getStrokeJoin();

    float getStrokeMiterLimit();

    float getStrokeWidth();

    int getStyle();

    boolean isAntiAlias();

    void setAlpha(float alpha);

    void setAntiAlias(boolean antiAlias);

    void setBlendMode(int blendMode);

    void setColor(long color);

    void setColorFilter(@Nullable ColorFilter colorFilter);

    /**
     * Filter quality has a setter but no matching getter here.
     */
    void setFilterQuality(int filterQuality);

    void setPathEffect(@Nullable androidx.compose.ui.graphics.PathEffect pathEffect);

    void setShader(@Nullable Shader shader);

    void setStrokeCap(int strokeCap);

    void setStrokeJoin(int strokeJoin);

    void setStrokeMiterLimit(float miterLimit);

    void setStrokeWidth(float width);

    void setStyle(int style);
}

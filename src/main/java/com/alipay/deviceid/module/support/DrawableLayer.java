package com.alipay.deviceid.module.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A Lottie Content that can also draw itself and report its bounds under a given matrix.
 */
public interface DrawableLayer extends com.airbnb.lottie.animation.content.Content {

   void drawTo(Canvas canvas, Matrix matrix, int alpha);

   void mapBounds(RectF bounds, Matrix matrix, boolean applyParents);
}

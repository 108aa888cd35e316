/*
 * Exposes an ImageView's image matrix as a Property, reading into one cached Matrix and writing
 * straight to the view.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
  private final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @NonNull
  @Override
  public Matrix get(@NonNull ImageView object) {
    // Copies into the single cached Matrix, so each get overwrites the result returned by the
    // previous call.
    matrix.set(object.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(@NonNull ImageView object, @NonNull Matrix value) {
    object.setImageMatrix(value);
  }
}

/*
 * Holds a mutable float width and height. The no-argument constructor sets both to 1, isEqualTo
 * compares both exactly, and toString joins them with an x.
 */
package com.alipay.deviceid.module.support;

/**
 * A mutable width and height pair of floats.
 */
public class FloatSize {

  private float width;
  private float height;

  public FloatSize() {
    this(1f, 1f);
  }

  public FloatSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public boolean isEqualTo(float x, float y) {
    // The comparison uses exact float ==, so 0.1f + 0.2f is not treated as equal to 0.3f.
    return width == x && height == y;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  public void setSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    // For example, width 2 and height 3.5 print as 2.0x3.5.
    return getWidth() + "x" + getHeight();
  }

}

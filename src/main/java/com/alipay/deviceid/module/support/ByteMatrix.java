package com.alipay.deviceid.module.support;

import java.util.Arrays;

/**
 * A class which wraps a 2D array of bytes. The default usage is signed. If you want to use it as a
 * unsigned container, it's up to you to do byteValue &0xff at each location.
 */
public final class ByteMatrix {

  /**
   * Stored row-major as bytes[y][x]. getBytes hands out this same array, so writes through it
   * change the matrix.
   */
  private final byte[][] bytes;
  private final int width;
  private final int height;

  /**
   * Takes width first, but the array is built as height rows of width bytes.
   */
  public ByteMatrix(int width, int height) {
    bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] aByte : bytes) {
      Arrays.fill(aByte, value);
    }
  }

  public byte getByte(int x, int y) {
    return bytes[y][x];
  }

  public byte[][] getBytes() {
    return bytes;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setByte(int x, int y, byte value) {
    bytes[y][x] = value;
  }

  public void setInt(int x, int y, int value) {
    // Keeps only the low 8 bits. For example, 300 is stored as 44 and 255 reads back as -1.
    bytes[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    bytes[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Two characters per cell plus a newline per row; the capacity is only a starting size.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        switch (bytes[y][x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          // Any value other than 0 or 1, including -1, prints as two spaces.
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}

package com.alipay.deviceid.module.support;

/**
 * <p>Detects the corners of a black region in an image. A box is grown from a center point
 * until each of its four borders is free of black pixels; the corners of the region are then
 * searched for near the corners of that box.</p>
 */
public final class QrCornerDetector {

    /**
     * Side of the starting box in pixels. Here half = 10 / 2 = 5, so the box spans center ± 5,
     * which is 11 pixels per side.
     */
    private static final int DEFAULT_ALLOWANCE = 10;
    /**
     * Pixels a border moves per step while the box grows.
     */
    private static final int STEP = 1;

    private final com.google.zxing.common.BitMatrix image;
    private final int height;
    private final int width;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    /**
     * @param image image to detect on
     * @throws com.google.zxing.NotFoundException if the initial box around the image center does not fit in the image
     */
    public QrCornerDetector(com.google.zxing.common.BitMatrix image) throws com.google.zxing.NotFoundException {
        // Starts at the image center. For a 100 x 80 image the starting box is x 45..55, y 35..45.
        this(image, DEFAULT_ALLOWANCE, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * @param image image to detect on
     * @throws com.google.zxing.NotFoundException if the initial box of {@code initSize} around the center point does not fit in the image
     */
    public QrCornerDetector(com.google.zxing.common.BitMatrix image, int initSize, int centerX, int centerY)
            throws com.google.zxing.NotFoundException {

        this.image = image;
        height = image.getHeight();
        width = image.getWidth();

        // Integer division, so initSize 10 and initSize 11 both give half 5 and the same 11-pixel
        // box.
        int half = initSize / 2;

        left = centerX - half;
        right = centerX + half;
        top = centerY - half;
        bottom = centerY + half;

        // right and bottom are inclusive indices, so they must stay below width and height.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * <p>Detects the region.
     *
     * @return {@link com.google.zxing.ResultPoint} [] describing the corners of the rectangular
     * region. The first and last points are opposed on the diagonal, as
     * are the second and third.
     * @throws com.google.zxing.NotFoundException if no such region can be found
     */
    public com.google.zxing.ResultPoint[] detect() throws com.google.zxing.NotFoundException {

        // Local copies are grown, so the fields keep the starting box and detect() can be called
        // again.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        var boxChanged = true;

        var failed = false;
        var foundBlackOnBorder = false;
        // Each flag stays false until its border first crosses black. Until then the border keeps
        // moving outward over white lines; after that it moves only while it still touches black.
        var fLeft = false;
        var fRight = false;
        var fTop = false;
        var fBottom = false;

        // Now try to find the rectangle by scanning each line for ruling
        while (boxChanged) {
            // The pass repeats while any border grew over black, because widening one side can
            // bring new black pixels onto the other borders.
            boxChanged = false;

            // move right bound right until finding a cut line
            for (boolean oneSide = true; oneSide || !fRight; ) {
                // Checked before scanning so the column index stays inside the image. Reaching the
                // edge fails the whole detection.
                if (right >= width) {
                    failed = true;
                    break;
                } else {
                    oneSide = hasBlackPixel(top, bottom, right, false);
                    if (oneSide) {
                        right += STEP;
                        fRight = boxChanged = true;
                    } else if (!fRight) {
                        right += STEP;
                    }
                }
            }
            if (failed) {
                break;
            }

            // move bottom bound down until finding a cut line
            for (boolean oneSide = true; oneSide || !fBottom; ) {
                if (bottom >= height) {
                    failed = true;
                    break;
                } else {
                    oneSide = hasBlackPixel(left, right, bottom, true);
                    if (oneSide) {
                        bottom += STEP;
                        fBottom = boxChanged = true;
                    } else if (!fBottom) {
                        bottom += STEP;
                    }
                }
            }
            if (failed) {
                break;
            }

            // move left bound left until finding a cut line
            for (boolean oneSide = true; oneSide || !fLeft; ) {
                if (left < 0) {
                    failed = true;
                    break;
                } else {
                    oneSide = hasBlackPixel(top, bottom, left, false);
                    if (oneSide) {
                        left -= STEP;
                        fLeft = boxChanged = true;
                    } else if (!fLeft) {
                        left -= STEP;
                    }
                }
            }
            if (failed) {
                break;
            }

            // move top bound up until finding a cut line
            for (boolean oneSide = true; oneSide || !fTop; ) {
                if (top < 0) {
                    failed = true;
                    break;
                } else {
                    oneSide = hasBlackPixel(left, right, top, true);
                    if (oneSide) {
                        top -= STEP;
                        fTop = boxChanged = true;
                    } else if (!fTop) {
                        top -= STEP;
                    }
                }
            }
            if (failed) {
                break;
            }

            // Set once any pass moved a border over black, and it stays true through later passes.
            if (boxChanged) {
                foundBlackOnBorder = true;
            }
        }

        // Fails if a border reached the image edge or if no border ever touched black.
        if (failed || !foundBlackOnBorder) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        // Bounds all four corner searches, using the box width only, also for the top and bottom
        // corners.
        int maxSize = right - left;

        com.google.zxing.ResultPoint outCorner = null;
        // left-bottom corner
        for (int i = 1; outCorner == null && i < maxSize; i++) {
            outCorner = findBlackPoint(left, bottom - i, left + i, bottom);
        }
        if (outCorner == null) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        com.google.zxing.ResultPoint innerCorner = null;
        // left-top corner
        for (int i = 1; innerCorner == null && i < maxSize; i++) {
            innerCorner = findBlackPoint(left, top + i, left + i, top);
        }
        if (innerCorner == null) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        com.google.zxing.ResultPoint innerCorner2 = null;
        // right-top corner
        for (int i = 1; innerCorner2 == null && i < maxSize; i++) {
            innerCorner2 = findBlackPoint(right, top + i, right - i, top);
        }
        if (innerCorner2 == null) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        com.google.zxing.ResultPoint outCorner2 = null;
        // right-bottom corner
        for (int i = 1; outCorner2 == null && i < maxSize; i++) {
            outCorner2 = findBlackPoint(right, bottom - i, right - i, bottom);
        }

        if (outCorner2 == null) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }

        // Argument order matters: right-bottom, left-bottom, right-top, left-top.
        return correctCorners(outCorner2, outCorner, innerCorner2, innerCorner);
    }

    /**
     * Shifts each corner by one pixel, the direction depending on which half of the image
     * the right-bottom corner lies in. Returns left-top, left-bottom, right-top, right-bottom.
     */
    private com.google.zxing.ResultPoint[] correctCorners(
            com.google.zxing.ResultPoint rightBottom,
            com.google.zxing.ResultPoint leftBottom,
            com.google.zxing.ResultPoint rightTop,
            com.google.zxing.ResultPoint leftTop
    ) {
        var x0 = rightBottom.getX();
        var y0 = rightBottom.getY();
        var x1 = leftBottom.getX();
        var y1 = leftBottom.getY();
        var x2 = rightTop.getX();
        var y2 = rightTop.getY();
        var x3 = leftTop.getX();
        var y3 = leftTop.getY();
        // The shift direction of all four corners is picked by x0 alone. With width 100, x0 = 40
        // takes this branch and x0 = 50 takes the other.
        if (x0 < width / 2.0f) {
            return new com.google.zxing.ResultPoint[]{
                    new com.google.zxing.ResultPoint(x3 - 1, y3 + 1),
                    new com.google.zxing.ResultPoint(x1 + 1, y1 + 1),
                    new com.google.zxing.ResultPoint(x2 - 1, y2 - 1),
                    new com.google.zxing.ResultPoint(x0 + 1, y0 - 1)
            };
        } else {
            return new com.google.zxing.ResultPoint[]{
                    new com.google.zxing.ResultPoint(x3 + 1, y3 + 1),
                    new com.google.zxing.ResultPoint(x1 + 1, y1 - 1),
                    new com.google.zxing.ResultPoint(x2 - 1, y2 + 1),
                    new com.google.zxing.ResultPoint(x0 - 1, y0 - 1)
            };
        }
    }

    /**
     * Query whether a given row or column contains any black pixel
     *
     * @param start the starting point (inclusive)
     * @param end   the end point (inclusive)
     * @param fixed the fixed coordinate in other dimension
     * @param xAxis {@code true} indicates query horizontal row, otherwise check vertical column
     * @return {@code true} if any black pixel exists, otherwise false.
     */
    private boolean hasBlackPixel(int start, int end, int fixed, boolean xAxis) {
        // Both ends are inclusive. start, end and fixed must lie inside the image.
        if (xAxis) {
            for (int x = start; x <= end; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Find a black point on the line from ({@code fromX}, {@code fromY}) towards ({@code toX}, {@code toY})
     */
    private com.google.zxing.ResultPoint findBlackPoint(float fromX, float fromY, float toX, float toY) {

        // The end point is never sampled, because i stops at distanceInt - 1. If distanceInt is 0
        // the steps are not finite, but the loop does not run and null is returned.
        float distance = com.google.zxing.common.detector.MathUtils.distance(fromX, fromY, toX, toY);
        int distanceInt = com.google.zxing.common.detector.MathUtils.round(distance);
        float stepX = (toX - fromX) / distanceInt;
        float stepY = (toY - fromY) / distanceInt;

        for (int i = 0; i < distanceInt; i++) {
            int x = com.google.zxing.common.detector.MathUtils.round(fromX + i * stepX);
            int y = com.google.zxing.common.detector.MathUtils.round(fromY + i * stepY);
            if (image.get(x, y)) {
                return new com.google.zxing.ResultPoint(x, y);
            }
        }
        return null;
    }

}

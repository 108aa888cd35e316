/*
 * Finds several barcodes in one image by wrapping a single-code ZXing reader and calling it again
 * on cropped regions. decodeMultiple starts decodeRecursive on the whole bitmap with one shared
 * results list. Each call decodes once and records the result by text. It then treats the found
 * code's points as a bounding box and recurses into the left, top, right and bottom strips that
 * extend more than 100 pixels beyond that box. Offsets carry each crop's position, so offsetResult
 * can shift points back to full-image coordinates; an empty list at the end becomes
 * NotFoundException.
 */
package com.alipay.deviceid.module.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiCodeDecoder implements com.google.zxing.multi.MultipleBarcodeReader {

    /**
     * A strip beside a found code is searched only if it extends more than this many pixels.
     */
    private static final int MIN_SPLIT_DIMENSION = 100;
    /**
     * Depths 0 to 4 run, so the search nests at most five levels.
     */
    private static final int MAX_DEPTH = 4;

    /**
     * Single-code reader used for every region. Its decode method throws when a region holds no
     * code.
     */
    private final com.google.zxing.Reader reader;

    public MultiCodeDecoder(com.google.zxing.Reader reader) {
        this.reader = reader;
    }

    @Override
    public com.google.zxing.Result[] decodeMultiple(com.google.zxing.BinaryBitmap image) throws com.google.zxing.NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public com.google.zxing.Result[] decodeMultiple(com.google.zxing.BinaryBitmap image, Map hints)
            throws com.google.zxing.NotFoundException {
        // Filled in place by every recursive call. Each entry has coordinates already offset to
        // the full image.
        List<com.google.zxing.Result> results = new ArrayList<>();
        decodeRecursive(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new com.google.zxing.Result[results.size()]);
    }

    private void decodeRecursive(com.google.zxing.BinaryBitmap image,
                                 Map<com.google.zxing.DecodeHintType, ?> hints,
                                 List<com.google.zxing.Result> results,
                                 int xOffset,
                                 int yOffset,
                                 int depth) {

        // Also limits the work: each level can start up to four crops.
        if (depth > MAX_DEPTH) {
            return; // 防止无限递归
        }

        com.google.zxing.Result result;
        try {
            // Any ReaderException, including not-found, format and checksum failures, ends the
            // search in this region and its sub-regions.
            result = reader.decode(image, hints);
        } catch (com.google.zxing.ReaderException e) {
            return; // 当前区域没有找到码，直接结束
        }

        // 找到码后，加入结果
        {
            // Duplicates are found by decoded text alone, so two separate codes with identical
            // content yield one result. This is needed because overlapping crops can decode the
            // same code again.
            boolean alreadyFound = false;
            for (com.google.zxing.Result existing : results) {
                if (existing.getText().equals(result.getText())) {
                    alreadyFound = true;
                    break;
                }
            }
            if (!alreadyFound) {
                results.add(offsetResult(result, xOffset, yOffset));
            }
        }

        // 尝试切割图片，重新识别
        com.google.zxing.ResultPoint[] points = result.getResultPoints();
        // Without points there is no box to split around, so the search stops after recording the
        // text.
        if (points == null || points.length == 0) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();

        // Starting min at the full size and max at 0 means the first non-null point sets all four
        // bounds.
        float minX = width, minY = height, maxX = 0.0f, maxY = 0.0f;
        for (com.google.zxing.ResultPoint point : points) {
            if (point == null) continue;
            float x = point.getX();
            float y = point.getY();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
        }

        // 左侧未包含码
        if (minX > MIN_SPLIT_DIMENSION) {
            // Example with a 600x400 image and points spanning x 250..350, y 120..200. minX is
            // 250, so this crop is x 0..250 at full height. Its origin matches the parent's, so
            // the offsets are unchanged.
            decodeRecursive(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, depth + 1);
        }
        // 上方未包含码
        if (minY > MIN_SPLIT_DIMENSION) {
            // In the same example, minY 120 > 100 gives a full-width strip of height 120. It
            // overlaps the left crop, and the text check removes repeats.
            decodeRecursive(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, depth + 1);
        }
        // 右侧未包含码
        if (maxX < width - MIN_SPLIT_DIMENSION) {
            int splitX = (int) maxX;
            // With maxX 350 < 600-100, the crop starts at x 350 and is 250 wide. xOffset grows by
            // 350 so points found inside it map back.
            decodeRecursive(image.crop(splitX, 0, width - splitX, height), hints, results, xOffset + splitX, yOffset, depth + 1);
        }
        // 下方未包含码
        if (maxY < height - MIN_SPLIT_DIMENSION) {
            int splitY = (int) maxY;
            // With maxY 200 < 400-100, the crop starts at y 200 and is 200 high. yOffset
            // accumulates the same way across nested levels.
            decodeRecursive(image.crop(0, splitY, width, height - splitY), hints, results, xOffset, yOffset + splitY, depth + 1);
        }
    }

    /**
     * Builds a copy of the result with every point shifted by the offsets. Text, raw bytes, bit
     * count, format, timestamp and metadata are carried over.
     */
    private static com.google.zxing.Result offsetResult(com.google.zxing.Result result, int offsetX, int offsetY) {
        com.google.zxing.ResultPoint[] points = result.getResultPoints();
        if (points == null) {
            // With no points there is nothing to shift, so the same object is returned.
            return result;
        }
        com.google.zxing.ResultPoint[] newPoints = new com.google.zxing.ResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            com.google.zxing.ResultPoint point = points[i];
            // A null point stays null in the new array, keeping indices aligned with the original.
            if (point != null) {
                newPoints[i] = new com.google.zxing.ResultPoint(point.getX() + offsetX, point.getY() + offsetY);
            }
        }
        com.google.zxing.Result newResult = new com.google.zxing.Result(
                result.getText(),
                result.getRawBytes(),
                result.getNumBits(),
                newPoints,
                result.getBarcodeFormat(),
                result.getTimestamp()
        );
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }
}

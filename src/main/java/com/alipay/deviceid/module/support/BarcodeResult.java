/*
 * Holds one decoded barcode: text, raw bytes and their bit count, format, creation time, plus
 * result points and a metadata map that can grow after construction. The two shorter constructors
 * chain into the full one, supplying the current time and a bit count derived from the bytes.
 * Points and metadata are merged through the add and put methods, and the getters return the
 * stored array and map themselves.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

public final class BarcodeResult {
    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private com.google.zxing.ResultPoint[] resultPoints;
    private final BarcodeFormat format;
    private Map<ResultMetadataType, Object> metadata;
    private final long timestamp;

    public BarcodeResult(String text, byte[] rawBytes, com.google.zxing.ResultPoint[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public BarcodeResult(String text, byte[] rawBytes, com.google.zxing.ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        // The bit count defaults to eight per byte: 3 raw bytes give 24, and null raw bytes give
        // 0.
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, timestamp);
    }

    public BarcodeResult(String text, byte[] rawBytes, int numBits, com.google.zxing.ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.metadata = null;
        this.timestamp = timestamp;
    }

    public void addResultPoints(com.google.zxing.ResultPoint[] newPoints) {
        // With no points yet, the new array is adopted as is, even when it is null or empty.
        // Otherwise a non-empty array is appended after the existing points: 3 old and 2 new give
        // a 5-element array in that order.
        if (this.resultPoints == null) {
            this.resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            com.google.zxing.ResultPoint[] allPoints = new com.google.zxing.ResultPoint[this.resultPoints.length + newPoints.length];
            System.arraycopy(this.resultPoints, 0, allPoints, 0, this.resultPoints.length);
            System.arraycopy(newPoints, 0, allPoints, this.resultPoints.length, newPoints.length);
            this.resultPoints = allPoints;
        }
    }

    public BarcodeFormat getFormat() {
        return this.format;
    }

    public int getNumBits() {
        return this.numBits;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    public Map<ResultMetadataType, Object> getMetadata() {
        return this.metadata;
    }

    public com.google.zxing.ResultPoint[] getResultPoints() {
        return this.resultPoints;
    }

    public String getText() {
        return this.text;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            // The first non-null map is kept by reference, so later puts write into the caller's
            // map. Before any put, getMetadata returns null.
            if (this.metadata == null) {
                this.metadata = metadata;
            } else {
                this.metadata.putAll(metadata);
            }
        }
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (this.metadata == null) {
            this.metadata = new EnumMap<>(ResultMetadataType.class);
        }

        this.metadata.put(type, value);
    }

    public String toString() {
        return this.text;
    }
}

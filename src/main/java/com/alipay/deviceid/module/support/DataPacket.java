/*
 * Holds a byte payload together with a name, a list of byte chunks, a source id and optional
 * dimensions, plus mutable metadata: a tag, a bit length, and start and end indices. The payload
 * and identifying fields are fixed at construction. bitLength starts from the payload size but can
 * be overwritten, and the indices stay null until set.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

public final class DataPacket {

    private final byte[] data;
    private final String name;
    private final List<byte[]> chunks;
    private final String sourceId;
    /**
     * Height and width are -1 when the four-argument constructor is used, and hasDimensions treats
     * any negative value as absent.
     */
    private final int height;
    private final int width;
    private Object tag;
    private int bitLength;
    private Integer startIndex;
    private Integer endIndex;

    public DataPacket(byte[] data, String name, List<byte[]> chunks, String sourceId) {
        this(data, name, chunks, sourceId, -1, -1);
    }

    /**
     * Takes height before width, so callers passing dimensions must keep that argument order.
     */
    public DataPacket(byte[] data, String name, List<byte[]> chunks, String sourceId, int height, int width) {
        this.data = data;
        // Derived from the payload: 10 bytes give 80 bits, and a null payload gives 0.
        this.bitLength = data == null ? 0 : data.length * 8;
        this.name = name;
        this.chunks = chunks;
        this.sourceId = sourceId;
        this.width = width;
        this.height = height;
    }

    public List<byte[]> getChunks() {
        return this.chunks;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public Integer getEndIndex() {
        return this.endIndex;
    }

    public Integer getStartIndex() {
        return this.startIndex;
    }

    public int getBitLength() {
        return this.bitLength;
    }

    public Object getTag() {
        return this.tag;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getName() {
        return this.name;
    }

    /**
     * True only when both values are non-negative. For example, width 640 with height -1 returns
     * false.
     */
    public boolean hasDimensions() {
        return this.width >= 0 && this.height >= 0;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

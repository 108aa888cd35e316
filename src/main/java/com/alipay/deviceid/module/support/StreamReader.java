package com.alipay.deviceid.module.support;

/**
 * Reads data from a stream source.
 */
public interface StreamReader {

    /**
     * Reads from the stream into the given buffer.
     *
     * @param buffer The buffer to write read data to
     */
    int read(byte[] buffer);

    /**
     * Availability is reported separately from read. No call order is enforced by this interface.
     */
    boolean isAvailable();
}

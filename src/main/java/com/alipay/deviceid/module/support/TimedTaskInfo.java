/*
 * Extends DataWriter with start and end times, a count, a label and a reset.
 */
package com.alipay.deviceid.module.support;

public interface TimedTaskInfo extends DataWriter {
    long getStartTime();

    long getEndTime();

    void reset();

    int getCount();

    String getLabel();
}

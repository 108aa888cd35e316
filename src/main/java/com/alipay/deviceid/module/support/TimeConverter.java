/*
 * Converts time values between some unit and milliseconds, in both directions.
 */
package com.alipay.deviceid.module.support;

public interface TimeConverter {

  long toMillis(long fromTime);

  long fromMillis(long fromTime);
}

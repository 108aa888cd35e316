/*
 * Five levels; trace, warn and error also carry a Throwable with the message.
 */
package com.alipay.deviceid.module.support;

/**
 * API for logging.
 */
public interface Logger {
  void debug(String msg);

  void info(String msg);

  void trace(String msg, Throwable t);

  void warn(String msg, Throwable t);

  void error(String msg, Throwable t);
}

/*
 * Describes one frame in a chain of callers: it may point to the frame that called it and may
 * carry a stack trace element, and either may be null.
 */
package com.alipay.deviceid.module.support;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
public interface CallerStackFrame {

  @Nullable
  CallerStackFrame getCallerFrame();

  @Nullable
  StackTraceElement getStackTraceElement();
}

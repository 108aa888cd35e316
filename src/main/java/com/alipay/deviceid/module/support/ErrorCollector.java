/*
 * AtomicReference to a Throwable that RxJava's ExceptionHelper updates. addThrowable merges in new
 * errors, terminate swaps in the TERMINATED marker, and isTerminated checks whether that marker is
 * stored.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
  private static final long serialVersionUID = 3949248817947090603L;

  public boolean addThrowable(Throwable t) {
    return ExceptionHelper.addThrowable(this, t);
  }

  public boolean isTerminated() {
    return get() == ExceptionHelper.TERMINATED;
  }

  public Throwable terminate() {
    return ExceptionHelper.terminate(this);
  }
}

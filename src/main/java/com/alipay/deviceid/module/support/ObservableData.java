package com.alipay.deviceid.module.support;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import valnetor.android.lifecycle.LiveDataObserveKt;

/**
 * LiveData with extra observe methods. Each one only forwards this and its arguments to a
 * LiveDataObserveKt helper, so its behaviour follows that helper.
 */
public abstract class ObservableData<T> extends LiveData<T> {

  public ObservableData() {
    super();
  }

  public ObservableData(T value) {
    super(value);
  }

  @MainThread
  public void observeWith(@NonNull LifecycleHost lifecycleHost, @NonNull DataObserver<? super T> observer) {
    LiveDataObserveKt.observeWithLifecycle(this, lifecycleHost, observer);
  }

  @MainThread
  public void observeStickyWith(@NonNull LifecycleHost lifecycleHost, @NonNull DataObserver<? super T> observer) {
    LiveDataObserveKt.observeWithVersion(this, lifecycleHost, observer);
  }

  @MainThread
  public void observeAlways(@NonNull DataObserver<? super T> observer) {
    LiveDataObserveKt.observeForeverWithVersion(this, observer);
  }

  @MainThread
  public void observeOnce(@NonNull LifecycleHost lifecycleHost, @NonNull DataObserver<? super T> observer) {
    LiveDataObserveKt.observeSafely(this, lifecycleHost, observer);
  }
}

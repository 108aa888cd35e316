/*
 * Abstract LiveData subclass that adds four main-thread observe methods. Each method passes this
 * instance, and its owner and observer where given, to a different LiveDataObserveKt helper.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import valnetor.android.lifecycle.LiveDataObserveKt;

public abstract class ObservableData<T> extends LiveData<T> {

  public ObservableData() {
    super();
  }

  public ObservableData(T value) {
    super(value);
  }

  @MainThread
  public void observeWith(@NonNull LifecycleOwner lifecycleHost, @NonNull Observer<? super T> observer) {
    LiveDataObserveKt.observeWithLifecycle(this, lifecycleHost, observer);
  }

  @MainThread
  public void observeStickyWith(@NonNull LifecycleOwner lifecycleHost, @NonNull Observer<? super T> observer) {
    LiveDataObserveKt.observeWithVersion(this, lifecycleHost, observer);
  }

  @MainThread
  public void observeAlways(@NonNull Observer<? super T> observer) {
    // Unlike the other three methods, this one takes no LifecycleOwner, so only the observer
    // reaches the helper.
    LiveDataObserveKt.observeForeverWithVersion(this, observer);
  }

  @MainThread
  public void observeOnce(@NonNull LifecycleOwner lifecycleHost, @NonNull Observer<? super T> observer) {
    LiveDataObserveKt.observeNewValues(this, lifecycleHost, observer);
  }
}

package com.alipay.deviceid.module.support;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Static accessors that return the store the fragment or activity already owns. Call them on the
 * main thread.
 */
@Deprecated
public class ViewModelStores {

  private ViewModelStores() {}

  /**
   * Returns the {@link ViewModelStore} of the given fragment.
   *
   * @param fragment a fragment, whose ViewModelStore will be returned
   * @return {@code fragment}'s ViewModelStore
   */
  @Deprecated
  @MainThread
  @NonNull
  public static ViewModelStore fragmentViewModelStore(
      @NonNull Fragment fragment) {
    return fragment.getViewModelStore();
  }

  /**
   * Returns the {@link ViewModelStore} of the given activity.
   *
   * @param activity an activity to receive {@code ViewModelStore}
   * @return an instance of {@link ViewModelStore}
   */
  @Deprecated
  @MainThread
  @NonNull
  public static ViewModelStore activityViewModelStore(
      @NonNull androidx.fragment.app.FragmentActivity activity) {
    return activity.getViewModelStore();
  }
}

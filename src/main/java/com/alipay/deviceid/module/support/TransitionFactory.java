package com.alipay.deviceid.module.support;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Creates {@link Transition} instances.
 *
 * @param <R> The type of resource that will be transitioned.
 */
public interface TransitionFactory<R> {
  /**
   * Called per load with the data's source and whether it is the first resource.
   */
  Transition<R> buildTransition(DataSource dataSource, boolean isFirstResource);
}

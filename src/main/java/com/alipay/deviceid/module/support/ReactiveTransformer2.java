package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

/**
 * Maps an upstream of Upstream items to a non-null ReactiveSource of Downstream items.
 */
public interface ReactiveTransformer2<Upstream, Downstream> {
  @NonNull io.reactivex.MaybeSource<Downstream> apply(@NonNull io.reactivex.Maybe<Upstream> upstream);
}

/*
 * Receiver callbacks for a stream: a subscription handle, items, an error, and completion.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.NonNull;

public interface Observer<T> {
	public void onSubscribe(@NonNull  Dismissible d);

	public void onError(@NonNull  Throwable e);

	public void onNext(@NonNull  T t);

	public void onComplete();
}

/*
 * Declares a single-method listener that receives a Dismissible when an event fires.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.annotations.Experimental;

@Experimental
public interface Callback {
    void onEvent(Dismissible dismissible);
}

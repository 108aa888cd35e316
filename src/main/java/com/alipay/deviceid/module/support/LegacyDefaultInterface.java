/*
 * Deprecated interface that adds nothing beyond ComponentCallbacks2Listener, which it extends.
 */
package com.alipay.deviceid.module.support;

@Deprecated
public interface LegacyDefaultInterface extends valnetor.android.util.defaultinterface.ComponentCallbacks2Listener {
}

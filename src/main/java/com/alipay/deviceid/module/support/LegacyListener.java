/*
 * Deprecated alias of AttachStateListener that adds no members of its own.
 */
package com.alipay.deviceid.module.support;

import valnetor.android.util.defaultinterface.AttachStateListener;

@Deprecated
public interface LegacyListener extends AttachStateListener {
}

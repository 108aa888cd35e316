package com.alipay.deviceid.module.support;

import valnetor.android.util.defaultinterface.TextWatcherListener;

/**
 * Adds no members. It only re-exposes TextWatcherListener under this name.
 */
@Deprecated
public interface LegacyContract extends TextWatcherListener {
}

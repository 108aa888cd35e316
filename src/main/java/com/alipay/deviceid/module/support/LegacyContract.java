package com.alipay.deviceid.module.support;

import android.text.Editable;

import valnetor.android.util.defaultinterface.TextWatcherListener;

/**
 * TextWatcherListener under this name, with afterTextChanged left abstract so that a lambda can
 * implement it.
 */
@Deprecated
public interface LegacyContract extends TextWatcherListener {
    @Override
    void afterTextChanged(Editable s);
}

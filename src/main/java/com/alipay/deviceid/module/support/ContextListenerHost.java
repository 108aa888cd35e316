/*
 * Contract for a host whose Context may be null, plus registration and removal of listeners that
 * are told when a Context becomes available.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ContextListenerHost {@Nullable() Context getContext();

void addListener(@NonNull() androidx.activity.contextaware.OnContextAvailableListener cL);

void removeListener(@NonNull() androidx.activity.contextaware.OnContextAvailableListener cL);
}

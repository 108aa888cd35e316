/*
 * Extends RefreshHeader with setNoMoreData, whose use the annotation restricts to library,
 * library-group and subclass code.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.RestrictTo;

public interface RestrictedCallback extends RefreshHeader {
    @RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
    boolean setNoMoreData(boolean isEnabled);
}

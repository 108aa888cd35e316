/*
 * Supplies a Notification.Builder; RestrictTo limits use to code in the same library group prefix.
 */
package com.alipay.deviceid.module.support;

import android.app.Notification;

import androidx.annotation.RestrictTo;

/**
 * {@link Notification.Builder} provider.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface NotificationBuilderProvider {
    Notification.Builder getNotificationBuilder();
}

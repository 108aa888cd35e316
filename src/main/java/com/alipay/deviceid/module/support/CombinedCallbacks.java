/*
 * Merges CallbackRegistrar and EventCallbacks into one interface that adds no members.
 */
package com.alipay.deviceid.module.support;

public interface CombinedCallbacks extends CallbackRegistrar, EventCallbacks {
}

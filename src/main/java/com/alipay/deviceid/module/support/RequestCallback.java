package com.alipay.deviceid.module.support;

/** The callback of a {@link NetworkClient.PendingRequest} (written from that caller, which uses no members). */
public interface RequestCallback {
}

/*
 * Sends a pending request, which pairs an anet Request with its RequestCallback and can enqueue
 * them, returning a Future.
 */
package com.alipay.deviceid.module.support;

import anet.channel.request.Request;

import java.util.concurrent.Future;

/**
 * 网络客户端
 */
public interface NetworkClient {
    Future send(PendingRequest request);

    interface PendingRequest {
        Request request();
        RequestCallback callback();
        Future enqueue(Request request, RequestCallback callback);
    }
}

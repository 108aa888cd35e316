/*
 * Abstract message channel for web content. Subclasses post WebMessageCompat messages, register a
 * Callback that receives each message together with the channel, and close the channel. They also
 * expose the underlying platform WebMessagePort or an InvocationHandler.
 */
package com.alipay.deviceid.module.support;

import android.os.Handler;
import android.webkit.WebMessagePort;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.webkit.WebMessageCompat;

import java.lang.reflect.InvocationHandler;

public abstract class WebMessageChannel {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public WebMessageChannel() {
    }

    /**
     * 发送消息
     *
     * @param message 消息内容
     */
    public abstract void postMessage(@NonNull WebMessageCompat message);

    /**
     * 设置监听消息回调
     *
     * @param handler  Handler
     * @param callback 回调
     */
    public abstract void setCallback(@Nullable Handler handler, @NonNull Callback callback);

    /**
     * 设置监听消息回调
     *
     * @param callback 回调
     */
    public abstract void setCallback(@NonNull Callback callback);

    /**
     * 关闭消息通道
     */
    public abstract void close();

    /**
     * {@link WebMessagePort}
     */
    @RequiresApi(23)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public abstract WebMessagePort getWebMessagePort();

    /**
     * Restricted to library use, like the constructor and getWebMessagePort, but unlike that
     * method it carries no API-level requirement.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public abstract InvocationHandler getInvocationHandler();

    /**
     * 消息回调抽象
     */
    public abstract static class Callback {
        /**
         * An empty default, so subclasses override it only if they handle messages; the message
         * argument may be null.
         */
        public void onMessage(@NonNull WebMessageChannel port, @Nullable WebMessageCompat message) {
        }
    }
}

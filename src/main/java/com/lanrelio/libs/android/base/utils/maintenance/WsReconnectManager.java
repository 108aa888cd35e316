/*
 * Keeps one WebSocket connection to a configured ws or wss address open and reopens it after it
 * closes or fails. setUrls validates and stores the pair of addresses. connect opens a socket
 * through WebSocketClient; its listener passes the open event and text messages to the caller's
 * listener on the main thread and starts a five-second heartbeat. When the socket is lost,
 * onSocketLost moves to the main thread, stops the heartbeat and schedules a retry whose wait
 * grows with retryCount. disconnect clears active so that no further retry is scheduled, and
 * connect sets it again. webSocket, timer and retryCount are shared by the socket callbacks, the
 * main-thread handler and the heartbeat timer thread.
 */
package com.lanrelio.libs.android.base.utils.maintenance;

import android.os.Handler;
import android.os.Looper;

import com.alipay.deviceid.module.support.ReconnectingWebSocketListener;
import com.alipay.deviceid.module.support.Pair;
import com.lanrelio.libs.android.http.websocket.WebSocketClient;
import com.lanrelio.libs.android.support.GlobalConfigFacade;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebSocket 长链接地址断线重连
 */
public final class WsReconnectManager {

    /**
     * Created lazily by getInstance and returned by every later call.
     */
    private static WsReconnectManager instance;

    /** 标记是否 active, 当需要释放资源时值为false, 否则为true */
    private boolean active = true;

    /** 主线程处理消息队列 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 当前重试次数 */
    private int retryCount = 0;

    /** 重试步长, 单位 5 秒 */
    private static final int RETRY_STEP_MS = 5000;

    /** 最大重试时间, 超过此值时, 重连时长不在增加 */
    private static final long MAX_RETRY_DELAY_MS = 15 * 1000;

    /** 私网、公网 WebSocket 地址; 必须为 ws 或 wss 协议 */
    @NotNull private Pair<String, String> urlPair = new Pair<>("", "");

    /** WebSocket 客户端 */
    private WebSocket webSocket;

    /** 心跳包定时检测 */
    private Timer timer = null;

    /** 心跳任务 */
    private TimerTask heartbeatTask = null;

    /**
     * 检查 URL 地址是否合法
     * @param url URL 地址
     * @throws NullPointerException URL 地址为 null
     * @throws IllegalArgumentException URL 格式不符合要求
     */
    private void checkUrl(@Nullable String url) throws NullPointerException, IllegalArgumentException {
        // URI.create throws NullPointerException for a null url and IllegalArgumentException for
        // malformed syntax, and both reach the caller of setUrls.
        URI uri = URI.create(url);

        // 地址的协议必须为 ws 或 wss
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new IllegalArgumentException("长链接地址必须为 ws 或 wss 协议");
        }
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static WsReconnectManager getInstance() {
        if (instance == null) {
            instance = new WsReconnectManager();
        }

        return instance;
    }

    /** 获取 WebSocket 地址, 根据是否为开发环境, 获取对应的私网、公网地址 */
    @NotNull
    private String getUrl() {
        // In a development environment the second entry, the public address, is used; otherwise
        // the first entry, the private address, is used.
        return GlobalConfigFacade.isDevelopEnv() ? urlPair.second : urlPair.first;
    }

    /**
     * 设置 WebSocket 链接, 包括 私网、公网 URL
     * @param privateUrl 私网 WebSocket 地址
     * @param publicUrl 公网 WebSocket 地址
     * @throws NullPointerException/IllegalArgumentException 地址不合法或不满足要求时抛出该异常
     */
    public void setUrls(@NotNull String privateUrl, @Nullable String publicUrl) throws NullPointerException, IllegalArgumentException {
        checkUrl(privateUrl);
        // When publicUrl is null, both entries hold privateUrl, so getUrl returns the same address
        // in either environment.
        if (publicUrl == null) {
            // 公网地址为 null 时, 默认公网地址等于私网地址
            publicUrl = privateUrl;
        } else {
            checkUrl(publicUrl);
        }

        // The pair is replaced only after both addresses pass checkUrl, so a rejected call keeps
        // the previous addresses.
        urlPair = new Pair<>(privateUrl, publicUrl);
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 重新连接
     * @param delayMs 传给连接构建器的延时参数
     */
    private void retryConnect(long delayMs, ReconnectingWebSocketListener listener) {
        LogUtils.info("第 " + retryCount + " 次重试");
        connect(delayMs, listener);
    }

    /** 每 5 秒钟发送一次心跳 */
    private void startHeartbeat() {
        // A non-null timer means the heartbeat is already running; returning here keeps a repeated
        // onOpen from starting a second timer.
        if (timer != null) {
            return;
        }

        timer = new Timer();
        // TimerTask 只能被调度一次, 每次启动心跳时重新创建
        heartbeatTask = new TimerTask() {
            @Override public void run() {
                sendMessage("1");
            }

        };
        // The first heartbeat is sent at once, then one every 5000 ms on the Timer's own thread;
        // sendMessage does nothing while webSocket is null.
        timer.schedule(heartbeatTask, 0, 5 * 1000);
    }

    private void stopHeartbeat() {
        if (timer == null) {
            return;
        }
        // Cancelling the Timer drops its scheduled task, and clearing the field lets the next
        // startHeartbeat create a new Timer.
        timer.cancel();
        timer = null;
    }

    /**
     * Runs on the main thread for the closed or failed socket; a socket already replaced by a newer
     * connect is ignored.
     */
    private void onSocketLost(WebSocket socket, long delayMs, ReconnectingWebSocketListener listener) {
        // Socket callbacks may arrive off the main thread, so the state change is posted to the
        // main thread where the retries also run.
        mainHandler.post(() -> {
            // After disconnect or a newer connect, webSocket no longer refers to this socket, so a
            // late close or failure of an old socket does not trigger a retry.
            if (webSocket != socket) {
                return;
            }

            stopHeartbeat();

            // 清除消息队列中的消息
            mainHandler.removeCallbacksAndMessages(null);

            // Clearing webSocket lets the connect call made by the retry go ahead, because connect
            // returns early while a socket is held.
            webSocket = null;
            scheduleReconnect(delayMs, listener);
        });
    }

    /**
     * 等待重连
     * @param delayMs 传给连接构建器的延时参数
     * @param listener 通信监听器
     */
    private void scheduleReconnect(long delayMs, ReconnectingWebSocketListener listener) {
        // After disconnect, active is false and no retry is queued.
        if (!active) {
            return;
        }

        // The wait grows by 5000 ms per attempt and is capped at 15000 ms: retryCount 0 retries at
        // once, 1 waits 5000, 2 waits 10000, and 3 or more wait 15000.
        long waitTime = Math.min(MAX_RETRY_DELAY_MS, retryCount * RETRY_STEP_MS);

        mainHandler.postDelayed(() -> retryConnect(delayMs, listener), waitTime);

        // Incremented only after the wait is computed, so the first retry after a loss has no
        // delay; onOpen resets the count to 0.
        retryCount ++;
    }

    /**
     * 断开链接
     */
    public void disconnect() {
        // With active false, onSocketLost no longer reschedules, and removing all handler
        // callbacks drops any pending retry and any queued listener calls.
        active = false;
        retryCount = 0;
        mainHandler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            stopHeartbeat();

            // 1000 is the WebSocket normal-closure code. Because webSocket is set to null right
            // after, the identity check in onSocketLost ignores this socket's onClosed callback.
            webSocket.close(1000, "");
            webSocket = null;
        }
    }

    /**
     * 发送文本消息
     * @param text 文本
     */
    public void sendMessage(String text) {
        if (webSocket != null) {
            // OkHttp's send returns false when the socket cannot take the message, for example
            // once it is closing or closed; the result is only logged.
            if (webSocket.send(text)) {
                LogUtils.debug("lw::发送成功");
            } else {
                LogUtils.warn("lw::发送失败");
            }
        }
    }

    /**
     * 尝试连接, 获取通信监听器
     *
     * @param listener 通信监听器
     */
    public void connect(ReconnectingWebSocketListener listener) {
        // Passes 3000 as the connect timeout value given to the builder.
        connect(3000, listener);
    }

    /**
     * 连接
     * @param delayMs 传给连接构建器的延时参数
     * @param listener 通信监听器
     */
    public void connect(long delayMs, ReconnectingWebSocketListener listener) {
        // Only one socket is held at a time; a call made while one exists, even one still opening,
        // is ignored.
        if (webSocket != null) {
            return;
        }

        active = true;

        // retryOnConnectionFailure(false) leaves reconnecting to this class's own backoff. delayMs
        // and listener are captured here, so every retry reuses the same values.
        webSocket = WebSocketClient.builder()
                .connectTimeout(delayMs)
                .retryOnConnectionFailure(false)
                .build()
                .newWebSocket(getUrl(), new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket socket, Response response) {
                        LogUtils.info("连接成功");
                        // A successful open resets the backoff, so the next loss retries
                        // immediately.
                        retryCount = 0;

                        if (listener != null) {
                            // Listener calls are delivered on the main thread: they run directly
                            // when already there and are otherwise posted to mainHandler.
                            if (isMainThread()) {
                                listener.onOpen(socket);
                            } else {
                                mainHandler.post(() -> listener.onOpen(socket));
                            }
                        }

                        startHeartbeat();
                    }

                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        LogUtils.info("收到信息text" + text);

                        if (listener != null) {
                            if (isMainThread()) {
                                listener.onMessage(socket, text);
                            } else {
                                mainHandler.post(() -> listener.onMessage(socket, text));
                            }
                        }
                    }

                    @Override
                    public void onMessage(WebSocket socket, ByteString bytes) {
                        // Binary frames are only logged and are not passed to the listener.
                        LogUtils.info("收到信息bytes" + bytes.hex());
                    }

                    @Override
                    public void onClosed(WebSocket socket, int code, String reason) {
                        LogUtils.error("连接已断开");

                        // A normal close takes the same reconnect path as a failure.
                        onSocketLost(socket, delayMs, listener);
                    }

                    @Override
                    public void onFailure(WebSocket socket, Throwable t, @Nullable Response response) {
                        LogUtils.error("连接失败" + t.getMessage());

                        // Failures reuse the same delayMs and listener for the retry.
                        onSocketLost(socket, delayMs, listener);
                    }
                });
    }

}

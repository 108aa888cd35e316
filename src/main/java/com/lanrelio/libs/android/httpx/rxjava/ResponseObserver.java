/*
 * Adapts an RxJava Observer to the BaseResponse envelope. onNext splits on code 200: a 200 goes to
 * onSuccess with the payload, any other code goes to onFailure with the code as text, and onError
 * routes throwables to onFailure the same way. onFailure moves to the main thread through a
 * main-looper Handler, then may toast the message and, for code 10005 when a login service is
 * configured, log the session out. Subclasses implement onSuccess and may override the
 * shouldShowToast and shouldRetry hooks, which run on the main thread.
 */
package com.lanrelio.libs.android.httpx.rxjava;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import io.reactivex.Observer;
import com.alipay.deviceid.module.support.ApiException;
import io.reactivex.disposables.Disposable;
import com.lanrelio.libs.android.httpx.HttpxConfig;
import com.lanrelio.libs.android.httpx.bean.BaseResponse;
import com.lanrelio.libs.android.httpx.exception.ExceptionParser;
import com.lanrelio.libs.android.httpx.interfaces.SessionManager;

import valnetor.android.util.toast.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 处理 {@link BaseResponse} 的观察者：响应码为 200 时回调 {@link #onSuccess}，否则回调 {@link #onFailure}
 */
public abstract class ResponseObserver<Data>
        implements Observer<BaseResponse<Data>> {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread the
     * stream emits on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void handleError(String code, String message) {
        if (shouldShowToast(code, message)) {
            ToastUtil.showLong(message);
        }

        // 会话过期（10005）时交给 SessionManager 处理
        boolean isRetry = HttpxConfig.INSTANCE.getUserLoginService() != null && String.valueOf(10005).equals(code);
        // The default shouldRetry returns true, so code "10005" with a login service set always
        // triggers logout unless a subclass overrides it.
        if (isRetry && shouldRetry()) {
            SessionManager.INSTANCE.logout();
        }
    }

    /**
     * 当前是否在主线程
     */
    protected final boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 请求失败触发的操作
     */
    @CallSuper
    protected void onFailure(@NotNull String code, @Nullable String message) {
        // Marked CallSuper: an override that skips super loses both the toast and the
        // session-expiry logout.
        runOnMainThread(() -> handleError(code, message));
    }

    @MainThread
    protected boolean shouldRetry() {
        return true;
    }

    @MainThread
    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
        // Blank messages are skipped, so "   " shows no toast while "timeout" does.
        return null != message && !message.trim().isEmpty();
    }

    /**
     * 请求成功触发的操作
     */
    protected abstract void onSuccess(@Nullable Data data);

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // An ApiException supplies its own code via errorCode(). Any other throwable is reported with code "-1" and
        // a message from ExceptionParser.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // errorCode() is passed through as the code, so a "10005" from an ApiException
            // triggers the same logout path as a 10005 response.
            onFailure(apiException.errorCode(), apiException.getMessage());
        } else {
            onFailure(String.valueOf(-1), ExceptionParser.parseMessage(throwable));
        }
    }

    @Override
    public final void onNext(@NotNull BaseResponse<Data> response) {
        // getCode maps a missing code to -1, so such a response reaches onFailure with code "-1";
        // a 200 with no payload still counts as success.
        if (200 == response.getCode()) {
            // getData falls back to result when data is null, so onSuccess receives null only when
            // both are null.
            onSuccess(response.getData());
        } else {
            onFailure(String.valueOf(response.getCode()), response.getMessage());
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable dismissible) {
        // exposePoint
    }

    /**
     * 在主线程执行 runnable，当前已在主线程时直接执行
     */
    protected final void runOnMainThread(@NotNull Runnable runnable) {
        // Runs synchronously on the main thread, so in that case handleError has finished before
        // onFailure returns.
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}

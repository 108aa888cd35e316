/*
 * Turns a throwable from a network call into a short user-facing message. parseMessage picks an
 * ErrorType first by connectivity, then by exception class, and logs the throwable under a fixed
 * tag except when offline or for an ApiException. getErrorMessage maps that type to its fixed
 * text. The class holds no state and cannot be instantiated.
 */
package com.lanrelio.libs.android.httpx.exception;

import android.net.ParseException;

import com.alipay.deviceid.module.support.ApiException;
import retrofit2.HttpException;
import com.google.gson.JsonParseException;

import valnetor.android.logger.Logger;
import valnetor.android.util.network.NetworkMonitor;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class ExceptionParser {

    private ExceptionParser() {}

    private static final String TAG = "ExceptionParser";

    /**
     * 网络异常统一处理，也包括业务失败
     */
    public static String parseMessage(Throwable throwable) {
        // Connectivity is checked first, so while offline every throwable yields the no-network
        // text, including an ApiException with its own message.
        if (!NetworkMonitor.isConnected()) {
            return getErrorMessage(ErrorType.NO_NETWORK);
        } else if (throwable instanceof HttpException) {
            Logger.warnWithTagAndThrowable(TAG, "Http 异常", throwable);
            // Retrofit throws HttpException for a response with a non-2xx status, so a server
            // error status ends up with the bad-network text.
            return getErrorMessage(ErrorType.BAD_NETWORK);
        } else if (throwable instanceof ConnectException
                // Any host resolution failure
                || throwable instanceof UnknownHostException) {
            Logger.warnWithTagAndThrowable(TAG, "网络连接异常", throwable);
            // Refused connections and failed host lookups share one connect-error message.
            return getErrorMessage(ErrorType.CONNECT_ERROR);
        } else if (throwable instanceof InterruptedIOException) {
            Logger.warnWithTagAndThrowable(TAG, "I/O 中断", throwable);
            // SocketTimeoutException extends InterruptedIOException, so read and connect timeouts
            // reach this branch.
            return getErrorMessage(ErrorType.CONNECT_TIMEOUT);
        } else if (throwable instanceof JsonParseException ||
                throwable instanceof JSONException ||
                throwable instanceof ParseException) {
            Logger.warnWithTagAndThrowable(TAG, "解析异常", throwable);
            // Gson, org.json and Android parse failures all collapse into one parse-error message.
            return getErrorMessage(ErrorType.PARSE_ERROR);
        } else if (throwable instanceof ApiException) {
            // Passed through unlogged and unchanged, so the result is null when the ApiException
            // carries no message.
            return throwable.getMessage();
        } else {
            Logger.warnWithTagAndThrowable(TAG, "未知异常", throwable);
            // A null throwable fails every instanceof test above and also ends here.
            return getErrorMessage(ErrorType.UNKNOWN_ERROR);
        }
    }

    /**
     * Each ErrorType gets one fixed text; UNKNOWN_ERROR uses the default branch, as would any
     * value added to the enum without its own case.
     */
    private static String getErrorMessage(@NotNull ErrorType errorType) {
        String errorMsg;
        switch (errorType) {
            case NO_NETWORK:
                errorMsg = "您的网络不太顺畅哦，请检查是否联网";
                break;
            case CONNECT_TIMEOUT:
                errorMsg = "访问超时，请重试";
                break;
            case BAD_NETWORK:
                errorMsg = "网络异常，请重试";
                break;
            case CONNECT_ERROR:
                errorMsg = "访问错误，请重试";
                break;
            case PARSE_ERROR:
                errorMsg = "解析异常，请重试";
                break;
            default:
                errorMsg = "未知错误，请重试";
                break;
        }
        return errorMsg;
    }

    /**
     * Public, but in this class it is only passed to the private getErrorMessage.
     */
    public enum ErrorType {
        /**
         * 无网络
         */
        NO_NETWORK,
        /**
         * 解析错误
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }
}

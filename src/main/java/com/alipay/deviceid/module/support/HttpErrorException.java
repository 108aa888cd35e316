/*
 * Runtime exception built from a Retrofit Response, carrying its status code, its status message
 * and the response itself.
 */
package com.alipay.deviceid.module.support;

import java.util.Objects;

import javax.annotation.Nullable;

import retrofit2.Response;

public class HttpErrorException extends RuntimeException {

    private final int code;
    private final String statusMessage;
    /**
     * Transient, so it is left out of serialization, while code and statusMessage are kept.
     */
    private final transient Response<?> response;

    /**
     * buildMessage runs inside the super call, so a null response throws there with "response ==
     * null" before any field is set.
     */
    public HttpErrorException(Response<?> response) {
        super(buildMessage(response));
        this.code = response.code();
        this.statusMessage = response.message();
        this.response = response;
    }

    /**
     * Example: code 404 with message "Not Found" gives "HTTP 404 Not Found".
     */
    private static String buildMessage(Response<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    public int getCode() {
        return code;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * The full HTTP response. This may be null if the exception was serialized.
     */
    @Nullable
    public Response<?> getResponse() {
        return response;
    }
}

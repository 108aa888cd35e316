/*
 * Holds a result record: an int state of CANCEL, SUCCESS or FAILED plus nullable token and result
 * strings, all set and read through plain accessors. @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.lanrelio.libs.android.certification.facade.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public class FaceCertResult {
    public static final int CANCEL = 0;
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;

    @Nullable
    private String accessToken;

    @Nullable
    private String mReason;

    @Nullable
    private String mResultCode;

    @Nullable
    private String mResultMessage;

    @Nullable
    private String mResultStatus;

    @Nullable
    private String token;

    /**
     * Marker annotation with no value constraint; it only documents intent, and nothing limits the
     * int to the three constants.
     */
    public @interface State {
    }

    /**
     * Starts at CANCEL (0), so a result built with the no-argument constructor reads as cancelled
     * and isSuccess is false.
     */
    @State
    private int mState = CANCEL;

    public FaceCertResult() {

    }

    public FaceCertResult(@State int state) {
        mState = state;
    }

    @Nullable
    public String getAccessToken() {
        return accessToken;
    }

    @Nullable
    public String getReason() {
        return mReason;
    }

    @Nullable
    public String getResultCode() {
        return mResultCode;
    }

    @Nullable
    public String getResultMessage() {
        return mResultMessage;
    }

    /**
     * Never returns null: an unset status comes back as the literal text "null".
     */
    public @NotNull String getResultStatus() {
        if (mResultStatus == null) {
            return "null";
        } else {
            return mResultStatus;
        }
    }

    @State
    public int getState() {
        return mState;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    /**
     * True only when the state is 1; CANCEL, FAILED and any other value give false.
     */
    public boolean isSuccess() {
        return mState == SUCCESS;
    }

    public void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public void setReason(@Nullable String reason) {
        mReason = reason;
    }

    public void setResultCode(@Nullable String resultCode) {
        this.mResultCode = resultCode;
    }

    public void setResultMessage(@Nullable String resultMessage) {
        this.mResultMessage = resultMessage;
    }

    public void setResultStatus(@Nullable String resultStatus) {
        mResultStatus = resultStatus;
    }

    public void setState(@State int state) {
        mState = state;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }
}

/*
 * Holds a verification outcome: a certify id plus the raw result map, from which it derives a
 * status string and two flags. A null map becomes an empty one. A missing resultStatus defaults to
 * "4000", which leaves both flags false.
 */
package valnetor.android.sdk.alipay.verifysdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

public final class VerifyResult {

    @NonNull
    private final String certifyId;

    @NonNull
    private final Map<String, String> result;

    @NonNull
    private final String resultStatus;

    private final boolean cancelled;

    private final boolean success;

    VerifyResult(@NonNull String certifyId, @Nullable Map<String, String> result) {
        this.certifyId = certifyId;
        this.result = result != null ? result : Collections.emptyMap();
        this.resultStatus = defaultIfNull(this.result.get("resultStatus"), "4000");
        this.cancelled = "9000".equals(resultStatus);
        this.success = "6001".equals(resultStatus);
    }

    @NonNull
    public String getCertifyId() { return certifyId; }

    @NonNull
    public Map<String, String> getResult() { return result; }

    @NonNull
    public String getResultStatus() { return resultStatus; }

    /**
     * Returns true exactly when the status is "6001", the value stored in the field named success.
     */
    public boolean isCancelled() { return success; }

    /**
     * Returns true exactly when the status is "9000", the value stored in the field named
     * cancelled.
     */
    public boolean isSuccess() { return cancelled; }

    @NonNull
    private static String defaultIfNull(@Nullable String string, @NonNull String defaultValue) {
        return null == string ? defaultValue : string;
    }
}

/*
 * Collects a pay result map into three nullable strings, resultStatus, result and memo, copying
 * only the values stored under those exact keys. Any other key is ignored, and the getters return
 * whatever was copied.
 */
package valnetor.android.sdk.alipay.alipaysdk;

import android.text.TextUtils;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class PayResultParser {

    private String resultStatus;

    private String result;

    private String memo;

    /**
     * A null or empty map leaves all three fields null, and so does a key that is absent.
     * TextUtils.equals compares case-sensitively, so a key such as "ResultStatus" is not picked
     * up.
     */
    PayResultParser(@Nullable Map<String, String> rawResult) {
        this.resultStatus = null;
        this.result = null;
        this.memo = null;

        if (rawResult != null && !rawResult.isEmpty()) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) this.resultStatus = rawResult.get(key);
                else if (TextUtils.equals(key, "result")) this.result = rawResult.get(key);
                else if (TextUtils.equals(key, "memo")) this.memo = rawResult.get(key);
            }
        }
    }

    @Nullable
    public String getMemo() { return memo; }

    @Nullable
    public String getResult() { return result; }

    @Nullable
    public String getResultStatus() { return resultStatus; }

    @Override
    public String toString() {
        // Fields that are null print as the text null inside their braces.
        return "resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}

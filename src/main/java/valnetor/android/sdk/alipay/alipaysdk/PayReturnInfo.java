/*
 * Immutable pair of a result status and a return URL. Both are nullable and stored exactly as
 * passed, and only code in the same package can create one.
 */
package valnetor.android.sdk.alipay.alipaysdk;

import org.jetbrains.annotations.Nullable;

public final class PayReturnInfo {

    private final String resultStatus;

    private final String returnUrl;

    PayReturnInfo(@Nullable String resultCode, @Nullable String returnUrl) {
        this.resultStatus = resultCode;
        this.returnUrl = returnUrl;
    }

    @Nullable
    public String getResultStatus() { return resultStatus; }

    @Nullable
    public String getReturnUrl() { return returnUrl; }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "}; returnUrl={" + returnUrl + "}";
    }
}

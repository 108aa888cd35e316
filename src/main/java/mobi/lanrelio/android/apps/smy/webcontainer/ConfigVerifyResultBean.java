/*
 * Holds a signature-check result: a verify flag, false until set, and a nullable sign string.
 * @Keep stops code shrinking from removing or renaming the class and its accessors.
 */
package mobi.lanrelio.android.apps.smy.webcontainer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
final class ConfigVerifyResultBean {

    private boolean verify;
    private String sign;

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public @Nullable String getSign() {
        return sign;
    }

    public void setSign(@Nullable String sign) {
        this.sign = sign;
    }
}

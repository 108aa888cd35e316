/*
 * Holds a certification id and the URL that goes with it as two nullable strings with plain
 * getters and setters; @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package valnetor.android.unregister.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class AlipayFacialIdentificationBean {

  private String certifyId;
  private String certifyUrl;

  @Nullable
  public String getCertifyId() {
    return certifyId;
  }

  @Nullable
  public String getCertifyUrl() {
    return certifyUrl;
  }

  public void setCertifyId(@Nullable String certifyId) {
    this.certifyId = certifyId;
  }

  public void setCertifyUrl(@Nullable String certifyUrl) {
    this.certifyUrl = certifyUrl;
  }
}

/*
 * Carries a user's data for the log-off flow: id, mobile, nickname, avatar, level, log-off status
 * and rejection reason, plus two nested groups for account identity details and identity
 * verification status. Each field is read and written through a plain getter and setter with no
 * checks or conversion, so values are stored exactly as given. @Keep on the outer and nested
 * classes stops code shrinking from removing or renaming them or their members.
 */
package valnetor.android.unregister.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * 注销用户信息实体bean
 */
@Keep
public final class UnRegisterUserInfoBean {

  private String aid;
  private String mobile;
  private String nickName;
  private String avatar;
  private AccountInfoBean accountInfo;
  /**
   * Both int fields start at 0 when never set, so a stored 0 cannot be told apart from a missing
   * value.
   */
  private int level;
  private String logOffRejectReason;
  private int logOffStatus;
  /**
   * Null until set, so callers of getIdentifyStatus must check for null before reading status or
   * reason.
   */
  private IdentifyStatusBean identifyStatus;

  @Nullable
  public AccountInfoBean getAccountInfo() {
    return accountInfo;
  }

  @Nullable
  public String getAid() {
    return aid;
  }

  @Nullable
  public String getAvatar() {
    return avatar;
  }

  @Nullable
  public IdentifyStatusBean getIdentifyStatus() {
    return identifyStatus;
  }

  public int getLevel() {
    return level;
  }

  public String getLogOffRejectReason() {
    return logOffRejectReason;
  }

  public int getLogOffStatus() {
    return logOffStatus;
  }

  @Nullable
  public String getMobile() {
    return mobile;
  }

  @Nullable
  public String getNickName() {
    return nickName;
  }

  public void setAccountInfo(@Nullable AccountInfoBean accountInfo) {
    this.accountInfo = accountInfo;
  }

  public void setAid(@Nullable String aid) {
    this.aid = aid;
  }

  public void setAvatar(@Nullable String avatar) {
    this.avatar = avatar;
  }

  public void setIdentifyStatus(@Nullable IdentifyStatusBean identifyStatus) {
    this.identifyStatus = identifyStatus;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setLogOffRejectReason(String logOffRejectReason) {
    this.logOffRejectReason = logOffRejectReason;
  }

  public void setLogOffStatus(int logOffStatus) {
    this.logOffStatus = logOffStatus;
  }

  public void setMobile(@Nullable String mobile) {
    this.mobile = mobile;
  }

  public void setNickName(@Nullable String nickName) {
    this.nickName = nickName;
  }

  /**
   * Groups gender, ID card number and person name as nullable strings, attached to the user
   * through accountInfo.
   */
  @Keep
  public static final class AccountInfoBean {

    private String gender;
    private String idcardNo;
    private String personName;

    @Nullable
    public String getGender() {
      return gender;
    }

    @Nullable
    public String getIdcardNo() {
      return idcardNo;
    }

    @Nullable
    public String getPersonName() {
      return personName;
    }

    public void setGender(@Nullable String gender) {
      this.gender = gender;
    }

    public void setIdcardNo(@Nullable String idcardNo) {
      this.idcardNo = idcardNo;
    }

    public void setPersonName(@Nullable String personName) {
      this.personName = personName;
    }
  }

  /**
   * Groups an ID card, an image path, a person name, a reason string and an int status; status
   * reads as 0 when it was never set.
   */
  @Keep
  public static final class IdentifyStatusBean {

    private String idcard;
    private String imgPath;
    private String perName;
    private String reason;
    private int status;

    @Nullable
    public String getIdcard() {
      return idcard;
    }

    @Nullable
    public String getImgPath() {
      return imgPath;
    }

    @Nullable
    public String getPerName() {
      return perName;
    }

    @Nullable
    public String getReason() {
      return reason;
    }

    public int getStatus() {
      return status;
    }

    public void setIdcard(@Nullable String idcard) {
      this.idcard = idcard;
    }

    public void setImgPath(@Nullable String imgPath) {
      this.imgPath = imgPath;
    }

    public void setPerName(@Nullable String perName) {
      this.perName = perName;
    }

    public void setReason(@Nullable String reason) {
      this.reason = reason;
    }

    public void setStatus(int status) {
      this.status = status;
    }
  }
}

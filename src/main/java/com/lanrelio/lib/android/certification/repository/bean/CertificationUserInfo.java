/*
 * Mutable record of a user's profile with two nested records, one for account details and one for
 * identity status. All three have plain getters and setters and no logic. @Keep on the outer class
 * and both nested classes keeps their names and members through code shrinking, so the declared
 * field names stay as written.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

@Keep
public class CertificationUserInfo {

    /**
     * Null until setAccountInfo is called, so callers reading gender, id number or name through it
     * must check for null first.
     */
    private AccountInfoBean accountInfo;
    private String aid;
    private String avatar;
    /**
     * Null until setIdentifyStatus is called.
     */
    private IdentifyStatusBean identifyStatus;
    /**
     * Primitive ints default to 0, so an unset level or logOffStatus reads the same as an explicit
     * 0.
     */
    private int level;
    private int logOffStatus;
    private String mobile;
    private String nickName;

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public String getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public IdentifyStatusBean getIdentifyStatus() {
        return identifyStatus;
    }

    public int getLevel() {
        return level;
    }

    public int getLogOffStatus() {
        return logOffStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdentifyStatus(IdentifyStatusBean identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogOffStatus(int logOffStatus) {
        this.logOffStatus = logOffStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    @Keep
    public static class AccountInfoBean {

        private String gender;
        private String idcardNo;
        private String personName;

        public String getGender() {
            return gender;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }
    }

    @Keep
    public static class IdentifyStatusBean {

        private String idcard;
        private String imgPath;
        private String perName;
        private String reason;
        /**
         * Defaults to 0 when never set; no range of values is checked here.
         */
        private int status;

        public String getIdcard() {
            return idcard;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPerName() {
            return perName;
        }

        public String getReason() {
            return reason;
        }

        public int getStatus() {
            return status;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setPerName(String perName) {
            this.perName = perName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

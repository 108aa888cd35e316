/*
 * Holds a user profile: id, avatar, nickname, level, bound mobile and log-off status, plus two
 * nested objects for verification status and identity details. The nested types are static, so
 * each can be created and filled without a UserInfoBean. Object fields stay null when absent, and
 * int fields read 0.
 */
package com.lanrelio.libs.android.account.repository.apiservice.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class UserInfoBean {

    /**
     *  注销状态
     */
    private int logOffStatus;
    /**
     * 用户id
     * `aid`	string
     */
    private String aid;
    /**
     * 头像
     * `avatar`	string
     */
    private String avatar;
    /**
     * 身份认证信息对象
     * `identifyStatus`	object
     */
    private IdentifyStatusBean identifyStatus;
    /**
     * 用户等级
     * `level`	integer
     */
    private int level;
    /**
     * 昵称
     * `nickName`	string
     */
    private String nickName;
    /**
     * 绑定的手机号
     * `mobile`	string
     */
    private String mobile;
    /**
     * 账户的身份信息
     * `accountInfo`	object
     */
    private AccountInfoBean accountInfo;

    @Keep
    public static final class IdentifyStatusBean {
        /**
         * Stored and returned as given; this class applies no masking or format check.
         */
        private String idcard;
        private String imgPath;
        private String perName;
        /**
         * 认证失败原因
         * `reason`	string
         */
        private String reason;
        /**
         * 认证状态
         * `status`	integer
         */
        private int status;

        @Nullable
        public final String getIdcard() {
            return this.idcard;
        }

        @Nullable
        public final String getImgPath() {
            return this.imgPath;
        }

        @Nullable
        public final String getPerName() {
            return this.perName;
        }

        @Nullable
        public final String getReason() {
            return this.reason;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setIdcard(@Nullable String idcard) {
            this.idcard = idcard;
        }

        public final void setImgPath(@Nullable String imgPath) {
            this.imgPath = imgPath;
        }

        public final void setPerName(@Nullable String perName) {
            this.perName = perName;
        }

        public final void setReason(@Nullable String reason) {
            this.reason = reason;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Identity details as three nullable strings. The gender value is free text, so this class
     * enforces no set of values for it.
     */
    @Keep
    public static final class AccountInfoBean {
        private String gender;
        /**
         * 证件号
         * `idcardNo`	string
         */
        private String idcardNo;
        /**
         * 证件姓名
         * `personName`	string
         */
        private String personName;

        @Nullable
        public final String getGender() {
            return this.gender;
        }

        @Nullable
        public final String getIdcardNo() {
            return this.idcardNo;
        }

        @Nullable
        public final String getPersonName() {
            return this.personName;
        }

        public final void setGender(@Nullable String gender) {
            this.gender = gender;
        }

        public final void setIdcardNo(@Nullable String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public final void setPersonName(@Nullable String personName) {
            this.personName = personName;
        }
    }

    /**
     * A primitive int, so a missing value reads 0 and cannot be told apart from an explicit 0.
     */
    public final int getLogOffStatus(){
        return this.logOffStatus;
    }

    @Nullable
    public final String getAid() {
        return this.aid;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it show in this bean.
     */
    @Nullable
    public final IdentifyStatusBean getIdentifyStatus() {
        return this.identifyStatus;
    }

    /**
     * Defaults to 0 like the other int fields, and no range is checked on set.
     */
    public final int getLevel() {
        return this.level;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    @Nullable
    public final String getMobile() {
        return this.mobile;
    }

    /**
     * Also returns the live nested instance, or null when none was set.
     */
    @Nullable
    public final AccountInfoBean getAccountInfo() {
        return this.accountInfo;
    }

    public final void setAid(@Nullable String aid) {
        this.aid = aid;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setIdentifyStatus(@Nullable IdentifyStatusBean identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }


    public final void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public final void setAccountInfo(@Nullable AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * The parameter is named status, but it writes logOffStatus and not IdentifyStatusBean.status.
     */
    public final void setLogOffStatus(int status) {
        this.logOffStatus = status;
    }
}

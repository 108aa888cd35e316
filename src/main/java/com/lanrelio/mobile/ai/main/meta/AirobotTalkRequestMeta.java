/*
 * Carries the fields of one talk exchange: an int action type, text fields such as code, content,
 * msg, kind and type, a session id and user name, link data, and three lists. One of those lists,
 * serviceJumpList, holds nested ServiceJumpListBean entries. Every member is a plain getter or
 * setter, so no field is validated, converted or derived from another. Strings and lists stay
 * null, and actionType stays 0, until set.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class AirobotTalkRequestMeta {

    /**
     * Kept as an int here, while the nested bean keeps its own actionType as a String. Values
     * moved between the two need explicit conversion: Integer.parseInt("2") gives 2, and a
     * non-numeric string throws NumberFormatException.
     */
    private int actionType;
    private String code;
    private String content;
    /**
     * Held as text, not a number; nothing here parses it.
     */
    private String countTimer;
    private String kind;
    private String link;
    private String linkName;
    private String location;
    private String msg;
    private String repetition;
    private String sessionId;
    private String type;
    private String userName;
    /**
     * The three list setters keep the caller's references, so changes made to those lists later
     * appear through the getters. A null list stays null.
     */
    private List<String> optionList;
    private List<String> origin;
    private List<ServiceJumpListBean> serviceJumpList;

    public int getActionType() {
        return actionType;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getCountTimer() {
        return countTimer;
    }

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLocation() {
        return location;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public List<String> getOrigin() {
        return origin;
    }

    public String getRepetition() {
        return repetition;
    }

    public List<ServiceJumpListBean> getServiceJumpList() {
        return serviceJumpList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountTimer(String countTimer) {
        this.countTimer = countTimer;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public void setOrigin(List<String> origin) {
        this.origin = origin;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    public void setServiceJumpList(List<ServiceJumpListBean> serviceJumpList) {
        this.serviceJumpList = serviceJumpList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A static nested class, so entries can be created without an outer instance; each one is an
     * element of serviceJumpList.
     */
    public static class ServiceJumpListBean {

        private String actionType;
        private String actionUrl;
        private String cityId;
        private String code;
        private String id;
        private String imageUrl;
        private String imageWord;
        private String intentionValue;
        /**
         * A String here, whereas ChannelMeta keeps a field of the same name as an int with default
         * 1.
         */
        private String loginAuthority;
        /**
         * The only non-String field. Being a primitive, it reads false until setAuthentication is
         * called, where the String fields read null.
         */
        private boolean authentication;

        public String getActionType() {
            return actionType;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageWord() {
            return imageWord;
        }

        public String getIntentionValue() {
            return intentionValue;
        }

        public String getLoginAuthority() {
            return loginAuthority;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageWord(String imageWord) {
            this.imageWord = imageWord;
        }

        public void setIntentionValue(String intentionValue) {
            this.intentionValue = intentionValue;
        }

        public void setLoginAuthority(String loginAuthority) {
            this.loginAuthority = loginAuthority;
        }
    }
}

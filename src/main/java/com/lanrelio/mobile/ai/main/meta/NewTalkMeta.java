/*
 * Models a reply envelope made of a numeric code, a message and a DataMeta payload. DataMeta holds
 * the reply text and related state: ints such as contentType, bizType, useEngine and actionType,
 * login and realName flags, an options array and an optional Link. A Link groups a type with a
 * list of UrlBean entries, and each entry gives a url, image, title, auth flag, type and an int
 * login. Every type only stores the values set on it, so nested fields stay null until they are
 * set, and callers must null-check each step from data to link to urls.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class NewTalkMeta {

    /**
     * data is null until it is set, so a call such as getData().getReplyText() needs a null check
     * on getData() first.
     */
    private DataMeta data;
    private int code;
    private String message;

    public DataMeta getData() {
        return data;
    }

    public void setData(DataMeta data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataMeta {

        private String replyText;
        private String securityCode;
        private String sessionId;
        /**
         * The int fields default to 0 when never set, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int contentType;
        private String replyData;
        private int bizType;
        private int useEngine;
        private String state;
        private int actionType;
        /**
         * login here is a boolean, while UrlBean.login is an int; the two are separate fields and
         * nothing converts one into the other.
         */
        private boolean login;
        private Link link;
        private boolean realName;
        /**
         * getOptions returns the stored array itself, so if a caller changes its elements, every
         * later getOptions call sees the change.
         */
        private String[] options;

        public String getReplyText() {
            return replyText;
        }

        public void setReplyText(String replyText) {
            this.replyText = replyText;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getReplyData() {
            return replyData;
        }

        public void setReplyData(String replyData) {
            this.replyData = replyData;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getUseEngine() {
            return useEngine;
        }

        public void setUseEngine(int useEngine) {
            this.useEngine = useEngine;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public boolean isLogin() {
            return login;
        }

        public void setLogin(boolean login) {
            this.login = login;
        }

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }

        public boolean isRealName() {
            return realName;
        }

        public void setRealName(boolean realName) {
            this.realName = realName;
        }

        public String[] getOptions() {
            return options;
        }

        public void setOptions(String[] options) {
            this.options = options;
        }
    }

    public static class Link {

        private int type;
        /**
         * urls may be null or empty; nothing here guarantees that it holds at least one entry.
         */
        private List<UrlBean> urls;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<UrlBean> getUrls() {
            return urls;
        }

        public void setUrls(List<UrlBean> urls) {
            this.urls = urls;
        }
    }

    public static class UrlBean {

        private String url;
        private String img;
        private String title;
        private boolean auth;
        private int type;
        /**
         * This login is an int, unlike the boolean login in DataMeta, and it reads 0 when never
         * set.
         */
        private int login;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLogin() {
            return login;
        }

        public void setLogin(int login) {
            this.login = login;
        }
    }
}

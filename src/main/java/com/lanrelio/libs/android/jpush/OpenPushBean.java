/*
 * Models a push message as nested beans. The outer object holds an id, a display type string and
 * two nested parts: BodyBean for the notification text fields and ExtraBean for extra string
 * fields. Every field is a plain private field with a getter and setter and no validation. The
 * outer and body fields use snake_case names while ExtraBean uses camelCase, and the names are
 * kept exactly as they stand. @Keep on each class stops shrinking from removing it.
 */
package com.lanrelio.libs.android.jpush;

import androidx.annotation.Keep;

@Keep
public class OpenPushBean {

    /**
     * Null until set, so getBody and getExtra can return null and callers must check before
     * reading nested fields.
     */
    private BodyBean body;
    private String display_type;
    private ExtraBean extra;
    private String msg_id;

    public BodyBean getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Static, so it can be created without an enclosing OpenPushBean.
     */
    @Keep
    public static class BodyBean {
        private String after_open;
        /**
         * The only non-String field in the body; it reads 0 when never set.
         */
        private int builder_id;
        private String custom;
        private String text;
        private String ticker;
        private String title;

        public String getAfter_open() {
            return after_open;
        }

        public int getBuilder_id() {
            return builder_id;
        }

        public String getCustom() {
            return custom;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setBuilder_id(int builder_id) {
            this.builder_id = builder_id;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static like BodyBean, and every field is a String, including id, code and scheduleTime, so
     * callers must parse any numeric or time value themselves.
     */
    @Keep
    public static class ExtraBean {
        private String actionUrl;
        private String body;
        private String cityCode;
        private String code;
        private String id;
        private String permission;
        private String scheduleTime;
        private String status;
        private String title;
        private String typeName;

        /**
         * Returned exactly as received; nothing here checks that the text is a usable URL.
         */
        public String getActionUrl() {
            return actionUrl;
        }

        public String getBody() {
            return body;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getPermission() {
            return permission;
        }

        public String getScheduleTime() {
            return scheduleTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}

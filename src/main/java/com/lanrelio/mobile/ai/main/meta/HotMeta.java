/*
 * Holds a response with a numeric code, a message and a list of entries, each entry carrying an
 * id, a key, a value and a type. The class only stores and returns values through getters and
 * setters with no checks, so any field may be null until it is set.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class HotMeta {

    private int code;
    private String msg;
    private List<HotRequestsBean> hotRequests;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HotRequestsBean> getHotRequests() {
        return hotRequests;
    }

    public void setHotRequests(List<HotRequestsBean> hotRequests) {
        this.hotRequests = hotRequests;
    }

    public static class HotRequestsBean {

        private String id;
        private String key;
        /**
         * type is declared as Object, so whatever value is assigned is kept as is, and callers
         * must check its runtime type before casting it.
         */
        private Object type;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

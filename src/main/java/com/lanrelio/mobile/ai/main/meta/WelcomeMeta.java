/*
 * Wraps a reply in a numeric code, a message and a DaMeta payload that holds guide text, welcome
 * text and a guide_question string array; the class only stores and returns these values.
 */
package com.lanrelio.mobile.ai.main.meta;

public class WelcomeMeta {

    private DaMeta data;
    private int code;
    private String message;

    public DaMeta getData() {
        return data;
    }

    public void setData(DaMeta data) {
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

    public static class DaMeta {

        private String guide;
        private String welcome;
        /**
         * guide_question keeps its underscore in getGuide_question and setGuide_question, and the
         * getter returns the stored array itself, which may be null.
         */
        private String[] guide_question;

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public String[] getGuide_question() {
            return guide_question;
        }

        public void setGuide_question(String[] guide_question) {
            this.guide_question = guide_question;
        }
    }
}

/*
 * Pairs a token with an appid, where getCode and setCode read and write the appid field.
 */
package com.lanrelio.mobile.ai.main.meta;

public class TokenInfo {

    private String token;
    private String appid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return appid;
    }

    public void setCode(String appid) {
        this.appid = appid;
    }


    @Override
    public String toString() {
        // Null fields print as empty strings; for example, token abc with a null appid gives
        // {"token":"abc","appid":""}, with the key appid even though the accessors are named code.
        return "{" +
                "\"token\":\"" + (token == null ? "" : token) + "\"" +
                ",\"appid\":\"" + (appid == null ? "" : appid) + "\"" +
                "}";
    }
}

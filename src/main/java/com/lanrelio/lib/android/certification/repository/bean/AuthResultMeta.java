package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

/**
 * The server's answer to an identity check: the token that certifies the user with it.
 */
@Keep
public class AuthResultMeta {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}

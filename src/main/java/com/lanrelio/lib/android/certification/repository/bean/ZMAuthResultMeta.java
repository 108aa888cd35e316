/*
 * Holds a certify id, certify URL and auth token with getters and setters only; the first two keep
 * snake_case in both field and accessor names, while authToken uses camelCase.
 */
package com.lanrelio.lib.android.certification.repository.bean;

import androidx.annotation.Keep;

@Keep
public class ZMAuthResultMeta {
    private String certify_id;

    private String certify_url;

    public String getAuthToken() {
        return authToken;
    }

    private String authToken;

    public String getCertify_id() {
        return certify_id;
    }

    public String getCertify_url() {
        return certify_url;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public void setCertify_url(String certify_url) {
        this.certify_url = certify_url;
    }
}

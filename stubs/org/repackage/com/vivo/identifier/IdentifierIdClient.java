/*
 * Stand-in for vivo's device identifier client, as the OAID SDK repackages it (on no registry).
 * The identifiers come from a system service of vivo phones, which isn't here: the client says it
 * is not supported and has no identifier to give.
 */
package org.repackage.com.vivo.identifier;

import android.content.Context;

public class IdentifierIdClient {
    private static IdentifierIdClient instance;

    private IdentifierIdClient() {
    }

    public static synchronized IdentifierIdClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierIdClient();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String getIdentifier(String key) {
        return null;
    }

    public String getIdentifierByKey(String key) {
        return null;
    }

    public String getUDID() {
        return null;
    }

    public String getVAID() {
        return null;
    }
}

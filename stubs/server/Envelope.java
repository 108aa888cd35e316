/*
 * The server's end of the app's digital envelope (com.lanrelio.libs.android.httpx.secure): the app
 * fetches this server's RSA public key, seals each call's parameters as
 * {key: RSA(base64, 117-byte blocks) of {"key": aesKey}, data: hex AES/CBC of the parameters' JSON,
 * expire_time}, and expects the answer's data as base64 AES/CBC of the whole answer under the same
 * AES key. Parameters sealed with a key that isn't this server's can't be opened: the server then
 * answers code 203, on which the app fetches the key again and retries.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Envelope {

    private static final byte[] AES_IV = "E08ADE2699714B87".getBytes(StandardCharsets.US_ASCII);
    /** How long a handed-out key stays valid (the app fetches it again after that). */
    private static final long KEY_LIFETIME_MS = 24L * 60 * 60 * 1000;

    private final KeyPair keys;
    public final long createTime = System.currentTimeMillis();
    public final long expireTime = createTime + KEY_LIFETIME_MS;
    private final Gson gson = new Gson();

    /** The parameters out of a sealed call, and the AES key to seal its answer with. */
    public static final class Opened {
        public final Map<String, String> params;
        public final String aesKey;

        Opened(Map<String, String> params, String aesKey) {
            this.params = params;
            this.aesKey = aesKey;
        }
    }

    Envelope() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as the app reads it: base64 of its X.509 encoding. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    static boolean isSealed(Map<String, String> params) {
        return params.containsKey("key") && params.containsKey("data") && params.containsKey("expire_time");
    }

    /** Opens sealed parameters, or null when they weren't sealed with this server's key. */
    public Opened open(Map<String, String> params) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] sealedKey = Base64.getDecoder().decode(params.get("key"));
            ByteArrayOutputStream keyJson = new ByteArrayOutputStream();
            for (int i = 0; i < sealedKey.length; i += 128) {
                keyJson.writeBytes(rsa.doFinal(sealedKey, i, Math.min(128, sealedKey.length - i)));
            }
            String aesKey = gson.fromJson(keyJson.toString(StandardCharsets.UTF_8), JsonObject.class).get("key").getAsString();
            String json = new String(aes(Cipher.DECRYPT_MODE, aesKey, hex(params.get("data"))), StandardCharsets.UTF_8);
            Map<String, String> opened = gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
            return new Opened(opened == null ? new LinkedHashMap<>() : opened, aesKey);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** Seals an answer: base64 AES/CBC of the text under the call's AES key. */
    public String seal(String text, String aesKey) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, aesKey, text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, String aesKey, byte[] input) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(AES_IV));
        return cipher.doFinal(input);
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

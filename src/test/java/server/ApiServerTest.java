package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiServerTest {

    private static final String MOBILE = "13800000001";
    private final OkHttpClient client = new OkHttpClient();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        call("account/account/sendCode", Map.of("mobile", MOBILE), null);
        String code = server.part(AccountHandler.class).sentCode(MOBILE);
        call("account/account/register", Map.of("mobile", MOBILE, "code", code, "password", "secret1"), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registeredUserLogsInWithItsPasswordOnly() throws Exception {
        JsonObject ok = call("sso/remoteLogin", Map.of("username", MOBILE, "password", "secret1"), null);
        assertEquals(200, ok.get("code").getAsInt());
        assertNotNull(ok.getAsJsonObject("data").get("tgt"));
        assertEquals(1001, call("sso/remoteLogin", Map.of("username", MOBILE, "password", "secret2"), null).get("code").getAsInt());
        assertEquals(1001, call("sso/remoteLogin", Map.of("username", "13800000002", "password", "secret1"), null).get("code").getAsInt());
    }

    @Test
    public void changedNicknameIsWhatUserInfoReturns() throws Exception {
        String token = call("sso/remoteLogin", Map.of("username", MOBILE, "password", "secret1"), null)
            .getAsJsonObject("data").get("tgt").getAsString();
        assertEquals(200, call("account/user/updateNickName", Map.of("nickName", "小林"), token).get("code").getAsInt());
        JsonObject info = call("account/user/info", Map.of(), token).getAsJsonObject("data");
        assertEquals("小林", info.get("nickName").getAsString());
        assertEquals(MOBILE, info.get("mobile").getAsString());
        assertEquals(AccountHandler.SESSION_EXPIRED, call("account/user/info", Map.of(), "stale").get("code").getAsInt());
    }

    /** Seals a call as the app's AccountSystemDigitalEnvelopeHandler does, with the key the server hands out. */
    @Test
    public void envelopeOpensWithServedKeyAndSealsTheAnswer() throws Exception {
        String served = call("hang/generate", Map.of(), null).getAsJsonObject("data").get("public_key").getAsString();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(served)));
        String aesKey = "0123456789abcdef";
        String params = "{\"username\":\"" + MOBILE + "\",\"password\":\"secret1\"}";
        JsonObject sealed = call("sso/remoteLogin", seal(params, aesKey, key), null);
        String answer = new String(aes(Cipher.DECRYPT_MODE, aesKey, Base64.getDecoder().decode(sealed.get("data").getAsString())), StandardCharsets.UTF_8);
        JsonObject opened = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(200, opened.get("code").getAsInt());
        assertNotNull(opened.getAsJsonObject("data").get("tgt"));

        // A key the server didn't hand out (an old one): code 203 makes the app fetch the key again.
        PublicKey foreign = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        assertEquals("203", call("sso/remoteLogin", seal(params, aesKey, foreign), null).get("code").getAsString());
    }

    @Test
    public void serviceGroupsComePackedAndAHeldVersionAnswers304() throws Exception {
        Map<String, String> ask = Map.of("cityCode", "210200", "userId", "", "version", "");
        JsonObject groups = call("service-converge/serviceType/list", ask, null).getAsJsonObject("data");
        byte[] packed = Base64.getDecoder().decode(groups.get("serverList").getAsString());
        String json = new String(new GZIPInputStream(new ByteArrayInputStream(packed)).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("home_banner", JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("code").getAsString());
        Map<String, String> held = Map.of("cityCode", "210200", "userId", "", "version", groups.get("version").getAsString());
        assertEquals(304, call("service-converge/serviceType/list", held, null).get("code").getAsInt());
    }

    private static Map<String, String> seal(String params, String aesKey, PublicKey key) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        String sealedKey = Base64.getEncoder().encodeToString(rsa.doFinal(("{\"key\":\"" + aesKey + "\"}").getBytes(StandardCharsets.UTF_8)));
        String data = HexFormat.of().formatHex(aes(Cipher.ENCRYPT_MODE, aesKey, params.getBytes(StandardCharsets.UTF_8)));
        return Map.of("key", sealedKey, "data", data, "expire_time", "0");
    }

    private static byte[] aes(int mode, String aesKey, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.US_ASCII), "AES"),
            new IvParameterSpec("E08ADE2699714B87".getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(input);
    }

    private JsonObject call(String path, Map<String, String> form, String token) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        form.forEach(body::add);
        Request.Builder request = new Request.Builder().url(server.url() + path).post(body.build());
        if (token != null) request.header("token", token);
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}

/*
 * Runs the account, login and service-list endpoints of ApiServer over real HTTP with OkHttp. Each
 * test gets a server of its own, which setUp starts and tearDown stops. setUp registers MOBILE
 * with password "secret1": it asks for a code, reads back the code AccountHandler recorded, and
 * registers with it. Every request goes through call, which posts a form, adds the token header
 * only when a token is given, and parses the reply as a JSON object whose "code" field the tests
 * check.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.GZIPInputStream;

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
        // The code exists only after sendCode, so this line must follow it, and register then
        // needs this exact code.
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
        // A wrong password and an unknown number both answer 1001, so the reply doesn't say which
        // part was wrong.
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
        // The server never issued "stale", so it answers with AccountHandler.SESSION_EXPIRED
        // instead of user data.
        assertEquals(AccountHandler.SESSION_EXPIRED, call("account/user/info", Map.of(), "stale").get("code").getAsInt());
    }

    @Test
    public void serviceGroupsComePackedAndAHeldVersionAnswers304() throws Exception {
        // An empty version asks for the full list rather than a check against a list already held.
        Map<String, String> ask = Map.of("cityCode", "210200", "userId", "", "version", "");
        JsonObject groups = call("service-converge/serviceType/list", ask, null).getAsJsonObject("data");
        // serverList carries the groups as Base64 of gzip'd UTF-8 JSON. The test decodes it,
        // unzips it, parses the array and reads the code of its first group.
        byte[] packed = Base64.getDecoder().decode(groups.get("serverList").getAsString());
        String json = new String(new GZIPInputStream(new ByteArrayInputStream(packed)).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("home_banner", JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("code").getAsString());
        // Sending back the version just received says the client already holds the current list,
        // so the reply's code is 304 and no list comes back.
        Map<String, String> held = Map.of("cityCode", "210200", "userId", "", "version", groups.get("version").getAsString());
        assertEquals(304, call("service-converge/serviceType/list", held, null).get("code").getAsInt());
    }

    /**
     * A null token sends no header at all, and an empty map sends an empty form.
     * try-with-resources closes the response once its body is read. A reply that isn't a JSON
     * object makes getAsJsonObject throw, which fails the test.
     */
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

/*
 * Web pages of the stand-in server, for the web container (the pages a city's web apps and links
 * open): web/index.html is a small page that names itself in its title and asks the app's
 * JavaScript bridge for the device's information. Each signed-in user's favourite web apps
 * (webapp/favorites: GET the ids, POST "ids" joined by commas to save them, newest first) and the
 * web apps they liked (webapp/like: GET with "appId" answers whether, POST with "like" sets it) are
 * kept in memory; the paths are this server's choice. A page's JS-API signature
 * (open-oauth-cloud/oauth/sdk/sign/verify, as the app's SignVerifyApi calls it) is checked as this
 * server signs: sign = SHA-1 hex of "appid=..&noncestr=..&timestamp=..&url=..&key=" + the web app's
 * key (JSAPI_KEYS); the answer is {verify, sign}.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WebHandler implements ApiServer.Handler {

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>市民服务</title></head>"
        + "<body><h1>市民服务</h1><p id=\"device\"></p><script>"
        + "if (window.smy && smy.getDeviceInfo) smy.getDeviceInfo({}, function (r) {"
        + " document.getElementById('device').textContent = JSON.stringify(r); });"
        + "</script></body></html>";

    /** Each web app's JS-API signing key. */
    static final Map<String, String> JSAPI_KEYS = Map.of("app-1", "jsapi-key-1");

    /** The user's mobile to their favourite web app ids, and to the web apps they liked. */
    private final Map<String, List<String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        AccountHandler accounts = server.part(AccountHandler.class);
        server.route("webapp/favorites", call -> {
            String mobile = accounts.user(call).getMobile();
            if ("POST".equals(call.method)) {
                String ids = call.param("ids");
                favorites.put(mobile, ids == null || ids.isEmpty()
                    ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(","))));
            }
            return favorites.getOrDefault(mobile, new ArrayList<>());
        });
        server.route("webapp/like", call -> {
            Set<String> liked = likes.computeIfAbsent(accounts.user(call).getMobile(),
                m -> ConcurrentHashMap.newKeySet());
            String appId = call.required("appId");
            if ("POST".equals(call.method)) {
                if (Boolean.parseBoolean(call.required("like"))) liked.add(appId);
                else liked.remove(appId);
            }
            return liked.contains(appId);
        });
        server.route("open-oauth-cloud/oauth/sdk/sign/verify", call -> {
            String key = JSAPI_KEYS.get(call.required("appid"));
            String expected = key == null ? "" : sign(call.required("appid"), call.required("noncestr"),
                call.required("timestamp"), call.required("url"), key);
            Map<String, Object> result = new java.util.LinkedHashMap<>();
            result.put("verify", expected.equals(call.required("sign")));
            result.put("sign", expected);
            return result;
        });
        server.route("web/index.html", call -> new ApiServer.Raw("text/html; charset=utf-8",
            PAGE.getBytes(StandardCharsets.UTF_8)));
    }

    /** A page's JS-API signature, made with its web app's key. */
    public static String sign(String appId, String nonce, String timestamp, String url, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(("appid=" + appId + "&noncestr=" + nonce
                + "&timestamp=" + timestamp + "&url=" + url + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

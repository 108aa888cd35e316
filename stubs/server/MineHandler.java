/*
 * Stand-in back end: the mine tab and feedback. The signed-in user's balances (MineBalanceApi, paths of this
 * server's choice): mine/gjj (POST, JSON servCode) the housing fund balance and its page,
 * mine/yibao (cardNo) the medical insurance balance and its page; a signed-out call (no session
 * token) gets no balance, a lapsed session the session error.
 * Feedback: feedback/index.html is the page the feedback service
 * (code0uB1nB0gG1l5 in data.json) opens; it asks the app's bridge for the screenshot
 * (getScreenShotImage) and posts the text and picture to feedback/submit, which keeps them in
 * memory (submissions()).
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MineHandler implements ApiServer.Handler {

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>意见反馈</title></head><body>"
        + "<textarea id=\"content\" placeholder=\"请描述您的问题或建议\"></textarea><img id=\"shot\" width=\"80\">"
        + "<button id=\"send\">提交</button><p id=\"result\"></p><script>"
        + "var img = '';"
        + "if (window.smy && smy.getScreenShotImage) smy.getScreenShotImage({}, function (r) {"
        + " if (r && r.img) { img = r.img; document.getElementById('shot').src = 'data:image/jpeg;base64,' + img; } });"
        + "document.getElementById('send').onclick = function () {"
        + " var body = 'content=' + encodeURIComponent(document.getElementById('content').value) + '&img=' + encodeURIComponent(img);"
        + " fetch('submit', {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body})"
        + "  .then(function (r) { return r.json(); })"
        + "  .then(function (r) { document.getElementById('result').textContent = r.message; }); };"
        + "</script></body></html>";

    /** What users sent: content and img (the screenshot's JPEG in base64, may be empty). */
    private final List<Map<String, String>> submissions = new CopyOnWriteArrayList<>();

    public List<Map<String, String>> submissions() {
        return submissions;
    }

    @Override
    public void register(ApiServer server) {
        AccountHandler accounts = server.part(AccountHandler.class);
        String home = server.url();
        server.route("mine/gjj", call -> {
            call.required("servCode");
            JsonObject bean = new JsonObject();
            if (call.token() == null) return bean;
            String mobile = accounts.user(call).getMobile();
            bean.addProperty("sbalance", balance(mobile, 7));
            bean.addProperty("gjjyeUrl", home + "web/index.html");
            return bean;
        });
        server.route("mine/yibao", call -> {
            JsonObject bean = new JsonObject();
            if (call.token() == null) return bean;
            String mobile = accounts.user(call).getMobile();
            bean.addProperty("medicalBalance", balance(mobile, 3));
            bean.addProperty("medicalUrl", home + "web/index.html");
            return bean;
        });
        server.route("feedback/index.html", call -> new ApiServer.Raw("text/html; charset=utf-8",
            PAGE.getBytes(StandardCharsets.UTF_8)));
        server.route("feedback/submit", call -> {
            String content = call.required("content");
            String img = call.param("img");
            submissions.add(Map.of("content", content, "img", img == null ? "" : img));
            return null;
        });
    }

    /** A user's balance of one kind, the same on every call (in fen, shown as yuan). */
    private static String balance(String mobile, int kind) {
        int fen = Math.floorMod((mobile + kind).hashCode(), 10_000_000);
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}

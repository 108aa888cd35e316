/*
 * Share endpoints of the stand-in server (the app's ShareApi; its interface holds no paths, so these
 * are the server's): share-converge/pageSetting gives the share page set up for a service code
 * (data.json "sharePages"), share-converge/shortUrl keeps a long link and answers a short one,
 * share-converge/report and
 * share-converge/receiver/report take the reports of a share and of its receiver (JSON in "data").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShareHandler implements ApiServer.Handler {

    /** The long links by short id, in the order they came. */
    public final Map<String, String> links = new ConcurrentHashMap<>();
    /** The share reports, then the receiver reports, as they came. */
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> receiverReports = new ArrayList<>();

    @Override
    public void register(ApiServer server) {
        server.route("share-converge/pageSetting", call -> {
            String code = call.required("code");
            call.required("appId");
            JsonElement pages = server.data("sharePages");
            if (pages == null || !pages.getAsJsonObject().has(code)) {
                throw new ApiServer.ApiError(404, "没有该服务的分享配置");
            }
            return pages.getAsJsonObject().get(code);
        });
        server.route("share-converge/shortUrl", call -> {
            String longUrl = call.required("longUrl");
            String id = Integer.toString(links.size() + 1, 36);
            links.put(id, longUrl);
            return server.url() + "share-converge/s/" + id;
        });
        server.route("share-converge/report", call -> {
            synchronized (reports) {
                reports.add(JsonParser.parseString(call.required("data")).getAsJsonObject());
            }
            return null;
        });
        server.route("share-converge/receiver/report", call -> {
            synchronized (receiverReports) {
                receiverReports.add(JsonParser.parseString(call.required("data")).getAsJsonObject());
            }
            return null;
        });
    }
}

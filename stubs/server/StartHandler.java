/*
 * Stand-in back end: the calls of the app's start flow. The maintenance state, the start page,
 * the adverts, the current app version and the host whitelists come from data.json; advert
 * actions (shown, clicked, skipped) are logged.
 *
 * Paths for the app's service interfaces that hold none in the code (their files are missing):
 * maintenance check appportal/maintenance, start page appportal/startPage (StartPageApi), app version
 * appversion/check, platform configs appportal/platformConfig (RemoteConfigSource: none are kept
 * here, so the map is empty). Adverts (AdvertApi): advert/query (cityCode, deviceId, spaceType[, code]) and
 * advert/report (adId, actionType, ...).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class StartHandler implements ApiServer.Handler {

    @Override
    public void register(ApiServer server) {
        server.route("appportal/maintenance", call -> server.data("maintenance"));
        server.route("appportal/startPage", call -> server.data("startPage"));
        server.route("appportal/platformConfig", call -> new JsonObject());
        server.route("advert/query", call -> {
            String spaceType = call.required("spaceType");
            String code = call.param("code");
            for (JsonElement advert : server.data("adverts").getAsJsonArray()) {
                JsonObject bean = advert.getAsJsonObject();
                if (spaceType.equals(bean.get("spaceType").getAsString())
                        && (code == null || !bean.has("code") || code.equals(bean.get("code").getAsString()))) {
                    return bean;
                }
            }
            throw new ApiServer.ApiError(201, "暂无广告");
        });
        server.route("advert/report", call -> {
            System.out.println("[server] advert " + call.required("adId") + ": " + call.param("actionType"));
            return null;
        });
        server.route("appversion/check", call -> server.data("appVersion"));
        // Hosts a web app of the given app code may load (WhitelistApi.getSafeHostWhitelist).
        server.route("service-converge-consumer/service/getWriteListByAppCode", call -> {
            JsonObject byApp = server.data("hostWhitelist").getAsJsonObject();
            String appCode = call.header("appCode");
            return appCode != null && byApp.has(appCode) ? byApp.get(appCode) : byApp.get("default");
        });
        // JavaScript API whitelist of the web container, with its version.
        server.route("api/app/host/whitelist", call -> server.data("jsapiWhitelist"));
    }
}

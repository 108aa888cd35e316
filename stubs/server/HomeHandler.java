/*
 * Stand-in back end: the home page's weather and news, from stubs/server/home.json. Paths (the
 * app's interfaces name none): the weather API (WeatherApi) weather/now and weather/alerts (cityCode),
 * the home news API (HomeNewsApi) home/news, home/announcements and home/article.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class HomeHandler implements ApiServer.Handler {

    @Override
    public void register(ApiServer server) {
        JsonObject data;
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs", "server", "home.json")), StandardCharsets.UTF_8);
            data = JsonParser.parseString(json.replace("{server}", server.url())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("weather/now", call -> {
            call.required("cityCode");
            return data.get("weather");
        });
        server.route("weather/alerts", call -> {
            call.required("cityCode");
            return data.get("weatherAlerts");
        });
        server.route("home/news", call -> data.get("news"));
        server.route("home/announcements", call -> data.get("announcements"));
        server.route("home/article", call -> data.get("article"));
    }
}

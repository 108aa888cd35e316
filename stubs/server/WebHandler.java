/*
 * Web pages of the stand-in server, for the web container (the pages a city's web apps and links
 * open): web/index.html is a small page that names itself in its title and asks the app's
 * JavaScript bridge for the device's information.
 */
package server;

import java.nio.charset.StandardCharsets;

public final class WebHandler implements ApiServer.Handler {

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>市民服务</title></head>"
        + "<body><h1>市民服务</h1><p id=\"device\"></p><script>"
        + "if (window.smy && smy.getDeviceInfo) smy.getDeviceInfo({}, function (r) {"
        + " document.getElementById('device').textContent = JSON.stringify(r); });"
        + "</script></body></html>";

    @Override
    public void register(ApiServer server) {
        server.route("web/index.html", call -> new ApiServer.Raw("text/html; charset=utf-8",
            PAGE.getBytes(StandardCharsets.UTF_8)));
    }
}

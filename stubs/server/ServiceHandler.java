/*
 * Stand-in back end: the home page's service groups and services (service converge), from the
 * serviceTypes of data.json (ServiceTypeBean: code, name, style, sort, onlineServices, childTypes).
 * Lists go out as the app's ServiceConvergeRepository reads them: gzip, then base64. A group list
 * carries a version, and a call that already holds that version gets code 304 (unchanged). Each
 * user's chosen services ("my services") are kept in memory.
 *
 * Paths and fields as the app's service converge API (ServiceConvergeApi) calls them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public final class ServiceHandler implements ApiServer.Handler {

    private static final String PATH = "service-converge/";

    /** userId + "/" + group code to the codes of the services the user chose, in their order. */
    private final Map<String, List<String>> chosen = new ConcurrentHashMap<>();
    private JsonArray types;

    @Override
    public void register(ApiServer server) {
        types = server.data("serviceTypes").getAsJsonArray();
        server.route(PATH + "serviceType/list", call -> versioned(types.toString(), call.param("version")));
        server.route(PATH + "serviceType/detail", call -> versioned(group(call.required("serviceType")).toString(), call.param("version")));
        // The app sends the user id in serviceType (its repository's third argument) and the city
        // in userId: the user's chosen services, else data.json's defaultCollects.
        server.route(PATH + "collect/list", call -> {
            List<String> codes = chosen.get(call.param("userId") + "/" + call.param("serviceType"));
            JsonArray services = new JsonArray();
            for (JsonElement code : codes != null ? toArray(codes) : server.data("defaultCollects").getAsJsonArray()) {
                JsonObject service = service(types, code.getAsString());
                if (service != null) services.add(service);
            }
            return pack(services.toString());
        });
        server.route(PATH + "collect/update", call -> {
            String codes = call.param("serviceCodes");
            chosen.put(call.param("userId") + "/" + call.param("serviceType"),
                codes == null || codes.isEmpty() ? List.of() : Arrays.asList(codes.split(",")));
            return null;
        });
        // Search: the app sends the words in serviceType; every service whose name holds them.
        server.route(PATH + "service/list", call -> {
            JsonArray all = new JsonArray();
            for (JsonElement group : types) collect(group.getAsJsonObject(), all);
            Map<String, JsonElement> found = new LinkedHashMap<>();
            String words = call.param("serviceType");
            for (JsonElement service : all) {
                JsonObject bean = service.getAsJsonObject();
                if (words != null && bean.get("name").getAsString().contains(words)) found.putIfAbsent(bean.get("code").getAsString(), bean);
            }
            JsonArray services = new JsonArray();
            found.values().forEach(services::add);
            return pack(services.toString());
        });
        server.route(PATH + "service/detail", call -> {
            JsonObject service = service(types, call.required("serviceCode"));
            if (service == null) throw new ApiServer.ApiError(404, "服务不存在");
            return service;
        });
    }

    private static JsonArray toArray(List<String> codes) {
        JsonArray array = new JsonArray();
        codes.forEach(array::add);
        return array;
    }

    private static Map<String, String> versioned(String json, String heldVersion) throws ApiServer.ApiError {
        String version = Integer.toHexString(json.hashCode());
        if (version.equals(heldVersion)) throw new ApiServer.ApiError(304, "数据未变化");
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("version", version);
        bean.put("serverList", pack(json));
        return bean;
    }

    private JsonObject group(String code) throws ApiServer.ApiError {
        JsonObject group = find(types, code);
        if (group == null) throw new ApiServer.ApiError(404, "服务分组不存在");
        return group;
    }

    private static JsonObject find(JsonArray groups, String code) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            if (code.equals(group.get("code").getAsString())) return group;
            JsonObject child = group.has("childTypes") ? find(group.getAsJsonArray("childTypes"), code) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static JsonObject service(JsonArray groups, String code) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            for (JsonElement service : group.getAsJsonArray("onlineServices")) {
                if (code.equals(service.getAsJsonObject().get("code").getAsString())) return service.getAsJsonObject();
            }
            JsonObject child = group.has("childTypes") ? service(group.getAsJsonArray("childTypes"), code) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static void collect(JsonObject group, JsonArray into) {
        into.addAll(group.getAsJsonArray("onlineServices"));
        if (group.has("childTypes")) {
            for (JsonElement child : group.getAsJsonArray("childTypes")) collect(child.getAsJsonObject(), into);
        }
    }

    /** gzip, then base64: how the app's GzipBase64Codec reads a list. */
    static String pack(String json) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}

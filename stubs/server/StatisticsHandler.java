/*
 * Behaviour statistics endpoints of the stand-in server (the app's BehaviorStatisticsApi; its interface holds no
 * paths, so these are the server's): behavior/thingCode gives a device (and a user) the codes of
 * its behaviour file, behavior/device takes the device's information, behavior/config the upload
 * settings, behavior/upload a batch of records (JSON, gzipped, Base64, in the field "data") and
 * answers the trace ids of the records it did not take (those without a thing code).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class StatisticsHandler implements ApiServer.Handler {

    /** The records taken, in the order they came. */
    public final List<JsonObject> behaviors = new ArrayList<>();
    /** The devices' information, by machine id. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final Map<String, String> thingCodes = new ConcurrentHashMap<>();
    private final Map<String, String> unionCodes = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.route("behavior/thingCode", call -> {
            String machineId = call.required("machineId");
            String phone = call.param("phoneNum") == null ? "" : call.param("phoneNum");
            JsonObject bean = new JsonObject();
            bean.addProperty("thingCode", thingCodes.computeIfAbsent(machineId + "/" + phone, k -> newCode()));
            if (!phone.isEmpty()) bean.addProperty("unionCode", unionCodes.computeIfAbsent(phone, k -> newCode()));
            return bean;
        });
        server.route("behavior/device", call -> {
            devices.put(call.required("meid"), call.params);
            return "";
        });
        server.route("behavior/config", call -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("sendSize", "20");
            bean.addProperty("time", System.currentTimeMillis());
            return bean;
        });
        server.route("behavior/upload", call -> {
            JsonArray refused = new JsonArray();
            for (JsonElement element : JsonParser.parseString(unzip(call.required("data"))).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (!record.has("thingCode") || record.get("thingCode").getAsString().isEmpty()) {
                    refused.add(record.get("traceId").getAsString());
                    continue;
                }
                synchronized (behaviors) {
                    behaviors.add(record);
                }
            }
            return refused;
        });
    }

    private static String newCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String unzip(String data) throws ApiServer.ApiError {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            throw new ApiServer.ApiError(400, "data 无法解开");
        }
    }
}

/*
 * Stand-in back end: city content. Affairs (areas, classifies, matters, search), news (categories,
 * banners, paged articles), the roaming cities and the message centre (types, pages, unread count,
 * read and delete, kept in memory per device), from stubs/server/city.json. Paths and fields as
 * the app's AffairService, news API (NewsApi), roaming API (CityRoamingApi) and message API (MessageApi) call them;
 * the cockpit entry (CockpitApi) at a path of this server's choice.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CityHandler implements ApiServer.Handler {

    private JsonObject data;
    /** deviceId + "/" + message id, for the messages read and those deleted. */
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();

    @Override
    public void register(ApiServer server) {
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs", "server", "city.json")), StandardCharsets.UTF_8);
            data = JsonParser.parseString(json.replace("{server}", server.url())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("business-guide/app/getArea", call -> data.get("affairAreas"));
        server.route("business-guide/app/qryItemClassify", call -> {
            JsonElement list = data.getAsJsonObject("affairClassifies").get(call.required("classifyType"));
            return list == null ? new JsonArray() : list;
        });
        server.route("business-guide/app/qryMatterPage", call -> page(matters(call.required("areaCode"),
            call.param("deptArray"), call.param("themeArray"), call.param("itemName"), null), call));
        // The app sends searchType "1" from every search tab: it doesn't select the kind of matter.
        server.route("business-guide/app/search", call -> page(matters(call.required("areaCode"),
            null, null, call.param("itemName"), null), call));

        server.route("news/categories", call -> data.get("newsCategories"));
        server.route("news/banners", call -> {
            JsonObject result = new JsonObject();
            result.add("data", byCategory("newsBanners", call.required("category_id")));
            result.addProperty("total", result.getAsJsonArray("data").size());
            return result;
        });
        server.route("news/articles", call -> {
            JsonArray all = byCategory("newsArticles", call.required("category_id"));
            int size = Integer.parseInt(call.required("page_size"));
            int from = (Integer.parseInt(call.required("page")) - 1) * size;
            JsonArray pageItems = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) pageItems.add(all.get(i));
            JsonObject result = new JsonObject();
            result.add("data", pageItems);
            result.addProperty("total", all.size());
            return result;
        });

        server.route("message/types", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("messageTypes")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                type.addProperty("unRead", messages(call, type.get("code").getAsString(), true).size());
                types.add(type);
            }
            return types;
        });
        server.route("message/count", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", messages(call, null, true).size());
            return count;
        });
        server.route("message/list", call -> {
            JsonArray all = messages(call, call.required("msgType"), false);
            int size = parse(call.param("pageSize"), 10);
            int from = (parse(call.param("pageNum"), 1) - 1) * size;
            JsonArray pageItems = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) pageItems.add(all.get(i));
            return list(pageItems);
        });
        server.route("message/scheduled", call -> {
            JsonArray older = new JsonArray();
            for (JsonElement e : messages(call, call.required("msgType"), false)) {
                if (e.getAsJsonObject().get("scheduleTime").getAsString().compareTo(call.required("scheduleTime")) < 0) older.add(e);
            }
            return list(older);
        });
        server.route("message/read", call -> {
            read.add(call.param("deviceId") + "/" + call.required("msgId"));
            return null;
        });
        server.route("message/readAll", call -> {
            for (JsonElement e : messages(call, null, false)) read.add(call.param("deviceId") + "/" + e.getAsJsonObject().get("id").getAsString());
            return null;
        });
        server.route("message/delete", call -> {
            for (String id : call.required("ids").split(",")) deleted.add(call.param("deviceId") + "/" + id);
            return null;
        });
        server.route("message/clear", call -> {
            for (JsonElement e : messages(call, call.required("msgType"), false)) deleted.add(call.param("deviceId") + "/" + e.getAsJsonObject().get("id").getAsString());
            return null;
        });
        server.route("message/replace", call -> null);
        server.route("message/uploadStatus", call -> null);

        server.route("jiashicang/entry", call -> {
            call.required("mobile");
            return data.get("jiashicang");
        });
        server.route("roaming/cities", call -> data.get("roamingProvinces"));
        server.route("roaming/isRambleCity", call -> {
            JsonObject result = new JsonObject();
            JsonObject city = city(call.required("adcode"));
            result.addProperty("ramble", city != null);
            if (city != null) result.add("cityInfo", city);
            return result;
        });
    }

    /** The device's messages (of a type), newest first, each with its status: "1" unread, "2" read. */
    private JsonArray messages(ApiServer.Call call, String type, boolean unreadOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject().deepCopy();
            String key = call.param("deviceId") + "/" + message.get("id").getAsString();
            if (deleted.contains(key) || (type != null && !type.equals(message.get("code").getAsString()))) continue;
            message.addProperty("status", read.contains(key) ? "2" : "1");
            if (unreadOnly && read.contains(key)) continue;
            out.add(message);
        }
        return out;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("list", items);
        return result;
    }

    private JsonArray byCategory(String section, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(section)) {
            if (category.equals(e.getAsJsonObject().get("category").getAsString())) out.add(e);
        }
        return out;
    }

    /** A roaming city by its area code or by the name a location gives it ("沈阳市"), which the app's location check sends. */
    private JsonObject city(String adCode) {
        for (JsonElement province : data.getAsJsonArray("roamingProvinces")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject c = city.getAsJsonObject();
                if (adCode.equals(c.get("value").getAsString()) || adCode.startsWith(c.get("label").getAsString())) return c;
            }
        }
        return null;
    }

    /** The matters of an area, by department, theme, a word of their name and type (1 online, 2 appointment, 3 guide). */
    private JsonArray matters(String areaCode, String dept, String theme, String word, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("affairItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!areaCode.equals(item.get("areaCode").getAsString())) continue;
            if (dept != null && !dept.isEmpty() && !dept.equals(item.get("classify").getAsString())) continue;
            if (theme != null && !theme.isEmpty() && !theme.equals(item.get("theme").getAsString())) continue;
            if (word != null && !item.get("itemName").getAsString().contains(word)) continue;
            if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(item.get("itemType").getAsString())) continue;
            out.add(item);
        }
        return out;
    }

    /** One page of matters, split into the online, appointment and guide lists the app shows. */
    private JsonObject page(JsonArray matters, ApiServer.Call call) {
        int size = parse(call.param("pageSize"), 10);
        int from = parse(call.param("pageNo"), 0) * size;
        String[] lists = {"onLineList", "appointmentList", "guideList"};
        String[] totals = {"onLineTotal", "appointmentTotal", "guideTotal"};
        JsonObject result = new JsonObject();
        for (int t = 0; t < 3; t++) {
            JsonArray all = new JsonArray();
            for (JsonElement e : matters) {
                if (String.valueOf(t + 1).equals(e.getAsJsonObject().get("itemType").getAsString())) all.add(e);
            }
            JsonArray pageItems = new JsonArray();
            for (int i = from; i < Math.min(from + size, all.size()); i++) pageItems.add(all.get(i));
            result.add(lists[t], pageItems);
            result.addProperty(totals[t], all.size());
        }
        return result;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}

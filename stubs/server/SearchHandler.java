/*
 * Search endpoints of the stand-in server (the app's SearchApi): the hot words and placeholder of
 * the search page, the words that complete what is typed, and the search itself by kind (services
 * and news, matched by their names in data.json's service types).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SearchHandler implements ApiServer.Handler {

    private static final String[] HOT_WORDS = {"社保查询", "公积金", "公交出行", "医保服务"};

    @Override
    public void register(ApiServer server) {
        server.route("search-gateway/hotSearch/placeholder", call -> {
            call.required("cityCode");
            JsonObject bean = new JsonObject();
            JsonArray placeholder = new JsonArray();
            placeholder.add("搜索服务、资讯");
            bean.add("placeholder", placeholder);
            bean.addProperty("voiceTips", "您可以说：社保查询");
            JsonArray hot = new JsonArray();
            for (String word : HOT_WORDS) {
                JsonObject item = new JsonObject();
                item.addProperty("content", word);
                item.addProperty("icon", server.url() + "files/placeholder.png");
                hot.add(item);
            }
            bean.add("hotSearches", hot);
            return bean;
        });
        server.route("search-gateway/rightAssociation/result", call -> {
            String word = call.required("word");
            JsonArray words = new JsonArray();
            for (String hot : HOT_WORDS) {
                if (!word.isEmpty() && hot.contains(word)) words.add(hot);
            }
            return words;
        });
        server.route("search-gateway/search/result", call -> {
            String keyword = call.param("word") == null ? "" : call.param("word");
            JsonArray info = new JsonArray();
            for (JsonElement type : server.data("serviceTypes").getAsJsonArray()) {
                for (JsonElement service : type.getAsJsonObject().getAsJsonArray("onlineServices")) {
                    JsonObject s = service.getAsJsonObject();
                    if (!keyword.isEmpty() && s.get("name").getAsString().contains(keyword)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("code", s.get("code").getAsString());
                        item.addProperty("name", s.get("name").getAsString());
                        item.addProperty("icon", s.get("icon").getAsString());
                        item.addProperty("actionUrl", s.get("actionUrl").getAsString());
                        info.add(item);
                    }
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", "service");
            section.add("info", info);
            JsonArray result = new JsonArray();
            if (info.size() > 0) result.add(section);
            JsonObject all = new JsonObject();
            all.add("searchResult", result);
            return all;
        });
    }
}

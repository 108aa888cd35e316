/*
 * Search endpoints of the stand-in server (the app's SearchApi): the hot words and placeholder of
 * the search page, the words that complete what is typed, and the search itself by kind (services
 * matched by their names in data.json's service types, as the app's services section, with the
 * hot words the query is part of as related searches).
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
                        item.addProperty("description", s.get("description").getAsString());
                        item.addProperty("icon", s.get("icon").getAsString());
                        item.addProperty("actionUrl", s.get("actionUrl").getAsString());
                        info.add(item);
                    }
                }
            }
            // The services section is style A02 of the app's result list; related words are B01.
            JsonObject section = new JsonObject();
            section.addProperty("type", "服务");
            section.addProperty("viewType", "A02");
            section.addProperty("icon", server.url() + "files/placeholder.png");
            section.add("info", info);
            JsonArray result = new JsonArray();
            if (info.size() > 0) result.add(section);
            JsonObject all = new JsonObject();
            all.add("searchResult", result);
            JsonArray related = new JsonArray();
            for (String hot : HOT_WORDS) {
                if (!keyword.isEmpty() && !hot.equals(keyword) && (hot.contains(keyword) || keyword.contains(hot))) related.add(hot);
            }
            if (related.size() > 0) {
                JsonObject relatedSearch = new JsonObject();
                relatedSearch.addProperty("viewType", "B01");
                relatedSearch.add("content", related);
                all.add("relatedSearch", relatedSearch);
            }
            return all;
        });
    }
}

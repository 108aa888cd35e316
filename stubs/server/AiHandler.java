/*
 * Stand-in back end: the AI assistant and the scan check.
 *
 * assistant/api/query     the assistant's cards of a city (AirobotBannerMeta list)
 * assistant/api/detail    one card by id: its welcome and guide questions
 * assistant/api/talk      answers a question (AirobotTalkRequestMeta): a question that names a
 *                         service of data.json's serviceTypes gets that service to jump to
 *                         (type "3"); one that asks where something is asks for the location
 *                         first (location "true"), then answers with the coordinates it got; any
 *                         other gets a text reply (type "1") made from the question's own words.
 *                         The session id and the questions asked so far (origin) go back with it.
 * assistant/api/evaluate  keeps whether a session's answer helped
 * scan-service/base-api/businesscheckurl, whitelistcheckurl
 *                         checks a scanned text (target): a URL whose host is on the host
 *                         whitelist is valid (0) and leads to itself, a service code leads to
 *                         that service's page, anything else is not valid (1).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lanrelio.libs.android.scancode.ZBScanResultBean;
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta;
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AiHandler implements ApiServer.Handler {

    /** Whether each session's last answer helped, as the user said. */
    public final Map<String, Boolean> evaluations = new ConcurrentHashMap<>();

    private ApiServer server;

    @Override
    public void register(ApiServer server) {
        this.server = server;
        server.route("assistant/api/query", call -> cards());
        server.route("assistant/api/detail", call -> {
            String id = call.param("id");
            for (AirobotBannerMeta card : cards()) {
                if (card.getId().equals(id)) return card;
            }
            return cards().get(0);
        });
        server.route("assistant/api/talk", this::talk);
        server.route("assistant/api/evaluate", call -> {
            evaluations.put(call.required("sessionId"), Boolean.parseBoolean(call.param("utility")));
            AirobotTalkRequestMeta meta = new AirobotTalkRequestMeta();
            meta.setSessionId(call.param("sessionId"));
            meta.setMsg("感谢您的评价");
            return meta;
        });
        server.route("scan-service/base-api/businesscheckurl", this::check);
        server.route("scan-service/base-api/whitelistcheckurl", this::check);
    }

    private List<AirobotBannerMeta> cards() {
        List<AirobotBannerMeta> cards = new ArrayList<>();
        cards.add(card("1", "城市助手", "您好，我是城市助手，可以问我社保、公积金、公交等问题", "robot_city",
                Arrays.asList("怎么查社保", "公积金怎么提取", "附近的公交站在哪")));
        cards.add(card("2", "办事指南", "您好，想办什么事，直接问我吧", "robot_affairs",
                Arrays.asList("医保怎么办理", "城市资讯")));
        return cards;
    }

    private static AirobotBannerMeta card(String id, String cate, String welcome, String robotId, List<String> guide) {
        AirobotBannerMeta card = new AirobotBannerMeta();
        set(card, "id", id);
        set(card, "cate", cate);
        set(card, "welcome", welcome);
        set(card, "robotId", robotId);
        set(card, "summary", welcome);
        set(card, "guide", String.join("、", guide));
        set(card, "guideQuestion", guide);
        return card;
    }

    private Object talk(ApiServer.Call call) throws ApiServer.ApiError {
        String question = call.required("content").trim();
        AirobotTalkRequestMeta meta = new AirobotTalkRequestMeta();
        String session = call.param("sessionId");
        meta.setSessionId(session == null || session.isEmpty() ? UUID.randomUUID().toString() : session);
        List<String> origin = new ArrayList<>();
        String asked = call.param("origin");
        if (asked != null && !asked.isEmpty()) origin.addAll(Arrays.asList(asked.replaceAll("^\\[|]$", "").split(",\\s*")));
        origin.add(question);
        meta.setOrigin(origin);

        JsonObject service = serviceNamedIn(question);
        if (service != null) {
            AirobotTalkRequestMeta.ServiceJumpListBean jump = new AirobotTalkRequestMeta.ServiceJumpListBean();
            set(jump, "code", service.get("code").getAsString());
            set(jump, "imageWord", service.get("name").getAsString());
            set(jump, "imageUrl", service.get("icon").getAsString());
            set(jump, "actionType", "1");
            set(jump, "actionUrl", service.get("actionUrl").getAsString());
            set(jump, "loginAuthority", service.get("authority").getAsInt() > 0 ? "1" : "0");
            set(jump, "authentication", service.get("authority").getAsInt() > 1);
            meta.setType("3");
            meta.setContent("为您找到「" + service.get("name").getAsString() + "」：" + service.get("description").getAsString());
            meta.setServiceJumpList(List.of(jump));
            return meta;
        }
        String latitude = call.param("latitude");
        if (question.contains("附近") || question.contains("在哪")) {
            if (latitude == null || latitude.isEmpty()) {
                meta.setLocation("true");
                return meta;
            }
            meta.setType("1");
            meta.setContent("-1".equals(latitude)
                    ? "未能获取您的位置，请在「" + question + "」中说明所在地点"
                    : "您在（" + call.param("longitude") + "，" + latitude + "）附近，关于「" + question + "」已为您查到最近的地点");
            return meta;
        }
        meta.setType("1");
        meta.setContent("关于「" + question + "」：请提供更多信息，或换个问法试试。");
        return meta;
    }

    /** The service whose name (or its first two characters) the question names. */
    private JsonObject serviceNamedIn(String question) {
        for (JsonElement type : server.data("serviceTypes").getAsJsonArray()) {
            JsonArray services = type.getAsJsonObject().getAsJsonArray("onlineServices");
            for (JsonElement element : services) {
                JsonObject service = element.getAsJsonObject();
                String name = service.get("name").getAsString();
                if (question.contains(name) || question.contains(name.substring(0, Math.min(2, name.length())))) return service;
            }
        }
        return null;
    }

    private Object check(ApiServer.Call call) throws ApiServer.ApiError {
        String target = call.required("target").trim();
        ZBScanResultBean bean = new ZBScanResultBean();
        set(bean, "valid", 1);
        set(bean, "targetUrl", target);
        set(bean, "typeCode", "00");
        JsonObject service = serviceByCode(target);
        if (service != null) {
            set(bean, "valid", 0);
            set(bean, "typeCode", "02");
            set(bean, "targetUrl", service.get("actionUrl").getAsString());
            return bean;
        }
        try {
            String host = URI.create(target).getHost();
            for (JsonElement list : server.data("hostWhitelist").getAsJsonObject().entrySet().stream()
                    .map(Map.Entry::getValue).toArray(JsonElement[]::new)) {
                for (JsonElement allowed : list.getAsJsonArray()) {
                    if (host != null && (host.equals(allowed.getAsString()) || host.endsWith("." + allowed.getAsString()))) {
                        set(bean, "valid", 0);
                        set(bean, "typeCode", "01");
                    }
                }
            }
        } catch (IllegalArgumentException notUrl) {
            // plain text: not valid, handed back as it is
        }
        return bean;
    }

    private JsonObject serviceByCode(String code) {
        for (JsonElement type : server.data("serviceTypes").getAsJsonArray()) {
            for (JsonElement element : type.getAsJsonObject().getAsJsonArray("onlineServices")) {
                if (element.getAsJsonObject().get("code").getAsString().equals(code)) return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets a field of the app's beans, which have getters only for some of them. */
    private static void set(Object bean, String name, Object value) {
        try {
            Field field = bean.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(bean, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

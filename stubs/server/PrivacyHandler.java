/*
 * Stand-in back end: privacy settings. Each city code keeps its own settings in memory: the
 * setting items (privacy policy, system permissions, account authorizations, message push and
 * personalized recommendation, whose status the app switches), the apps the user authorized (one
 * can be removed) and the system permissions the app explains.
 */
package server;

import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean;
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean;
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean;
import valnetor.android.library.privacy.repository.bean.SystemAuthManagerBean;
import valnetor.android.library.privacy.repository.bean.TheLatestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PrivacyHandler implements ApiServer.Handler {

    /** Status of a switchable item: 1 on, 0 off. */
    private final Map<String, Integer> recommendStatus = new ConcurrentHashMap<>();
    /** Apps the user authorized, by city code. */
    private final Map<String, List<AccountAuthManagerListBean>> authorized = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.route("privacy/setting/list", call -> {
            String city = city(call);
            List<PrivacyPolicySettingBean> items = new ArrayList<>();
            items.add(item("YSZC", "隐私政策", "查看隐私政策全文", 0, server.url() + "files/privacy.html"));
            items.add(item("XTQXGL", "系统权限管理", "查看应用使用的系统权限", 0, null));
            items.add(item("ZHSQGL", "账号授权管理", "管理授权使用账号的应用", 0, null));
            items.add(item("XXTSTZ", "消息推送通知", "接收服务与活动消息", 1, null));
            items.add(item("GXHTJ", "个性化推荐", "根据使用习惯推荐服务", recommendStatus.getOrDefault(city, 1), null));
            return items;
        });
        server.route("privacy/setting/status", call -> {
            String city = city(call);
            recommendStatus.put(city, Integer.parseInt(call.required("status")));
            return null;
        });
        server.route("privacy/policy/latest", call -> {
            TheLatestBean latest = new TheLatestBean();
            latest.setVersion("1");
            latest.setH5Link(server.url() + "files/privacy.html");
            return latest;
        });
        server.route("privacy/system/auth/list", call -> {
            List<SystemAuthManagerBean> list = new ArrayList<>();
            list.add(permission("1", "位置信息", "用于推荐所在城市的服务"));
            list.add(permission("2", "相机", "用于扫码与实名认证拍照"));
            return list;
        });
        server.route("privacy/account/auth/list", call -> apps(city(call)));
        server.route("privacy/account/auth", call -> {
            String appId = call.required("appId");
            for (AccountAuthManagerListBean app : apps(city(call))) {
                if (appId.equals(app.getAppId())) {
                    AccountAuthManagerBean detail = new AccountAuthManagerBean();
                    detail.setAppId(appId);
                    detail.setClientName(app.getClientName());
                    detail.setOauthTime(app.getOauthTime());
                    detail.setMerchantsName(app.getClientName());
                    detail.setAuthContent("手机号、昵称");
                    detail.setAuthPurpose("登录与办理业务");
                    detail.setUseWay("接口调用");
                    detail.setExpiration("长期有效");
                    return detail;
                }
            }
            throw new ApiServer.ApiError(404, "未找到该授权");
        });
        server.route("privacy/account/auth/remove", call -> {
            String appId = call.required("appId");
            apps(city(call)).removeIf(app -> appId.equals(app.getAppId()));
            return null;
        });
    }

    /** The city code the app sends; an app without a configured city sends an empty one. */
    private static String city(ApiServer.Call call) {
        String city = call.param("cityCode");
        return city == null ? "" : city;
    }

    private List<AccountAuthManagerListBean> apps(String city) {
        return authorized.computeIfAbsent(city, c -> {
            List<AccountAuthManagerListBean> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            AccountAuthManagerListBean app = new AccountAuthManagerListBean();
            app.setAppId("bus");
            app.setClientName("公交出行");
            app.setOauthTime("2026-01-01 10:00");
            app.setSource("1");
            list.add(app);
            return list;
        });
    }

    private static PrivacyPolicySettingBean item(String code, String name, String description, int status, String link) {
        PrivacyPolicySettingBean bean = new PrivacyPolicySettingBean();
        bean.setModuleCode(code);
        bean.setModuleName(name);
        bean.setDescription(description);
        bean.setStatus(status);
        bean.setH5Link(link);
        return bean;
    }

    private static SystemAuthManagerBean permission(String code, String name, String purpose) {
        SystemAuthManagerBean bean = new SystemAuthManagerBean();
        bean.setPermissionCode(code);
        bean.setPermissionName(name);
        bean.setPermissionPurpose(purpose);
        return bean;
    }
}

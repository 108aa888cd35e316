/*
 * Stand-in back end: the new login screen's extra paths (the app names none for the first, so it
 * is this server's choice). account/account/infoByMobile: a mobile's login level (its user's level,
 * 0 for a mobile with no account). Face login: sso/freeLogin/getCertifyUrl starts a face check for
 * a registered mobile, and sso/freeLogin/loginByCertifyId signs in only a check that has passed.
 * Alipay's face service can't be had here, so no check passes and face login is always refused.
 */
package server;

import com.google.gson.JsonObject;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta;

import java.util.UUID;

public final class LoginHandler implements ApiServer.Handler {

    @Override
    public void register(ApiServer server) {
        server.route("account/account/infoByMobile", call -> {
            JsonObject level = new JsonObject();
            JsonObject user = account(server).user(call.required("mobile"));
            level.addProperty("level", user == null ? 0 : user.get("level").getAsInt());
            return level;
        });
        server.route("sso/freeLogin/getCertifyUrl", call -> {
            if (account(server).user(call.required("phone")) == null) throw new ApiServer.ApiError(1004, "该手机号未注册");
            ZMAuthResultMeta meta = new ZMAuthResultMeta();
            meta.setCertifyId(UUID.randomUUID().toString().replace("-", ""));
            meta.setCertifyUrl(server.url() + "face/certify?certifyId=" + meta.getCertifyId());
            return meta;
        });
        server.route("sso/freeLogin/loginByCertifyId", call -> {
            call.required("certifyId");
            throw new ApiServer.ApiError(1006, "刷脸认证未通过");
        });
    }

    private static AccountHandler account(ApiServer server) {
        return server.part(AccountHandler.class);
    }
}

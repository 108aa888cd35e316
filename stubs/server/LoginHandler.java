/*
 * Stand-in back end: the new login screen's extra paths (the app names none for the first, so it
 * is this server's choice). account/account/infoByMobile: a mobile's login level (its user's level,
 * 0 for a mobile with no account). Face login: sso/freeLogin/getCertifyUrl starts a face check for
 * a registered mobile, and sso/freeLogin/loginByCertifyId signs in only a check that has passed.
 * Alipay's face service can't be had here, so no check passes and face login is always refused.
 * Alipay login: account/accountExtra/platform/getAlipaySignature gives the auth info that Alipay's
 * auth SDK takes, signed (RSA2) with this server's own key (no Alipay app id or key exists here);
 * sso/threePartiesFreeLogin (type 1) takes the auth code Alipay answered with: this server can't
 * ask Alipay whose code it is, so each code stands for its own new Alipay user: its openId (made from
 * the code) comes back with no session, for the app to bind a mobile (binding, sso/alipay, isn't served yet).
 */
package server;

import com.google.gson.JsonObject;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta;

import com.lanrelio.libs.android.account.repository.apiservice.bean.ThirdPartyAuthLoginBean;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;

public final class LoginHandler implements ApiServer.Handler {

    private final KeyPair alipayKeys;

    public LoginHandler() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKeys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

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
        server.route("account/accountExtra/platform/getAlipaySignature", call -> alipayAuthInfo());
        server.route("sso/threePartiesFreeLogin", call -> {
            if (!"1".equals(call.required("type"))) throw new ApiServer.ApiError(1007, "不支持的登录方式");
            ThirdPartyAuthLoginBean login = new ThirdPartyAuthLoginBean();
            login.setOpenId(openId(call.required("authCode")));
            return login;
        });
    }

    private static AccountHandler account(ApiServer server) {
        return server.part(AccountHandler.class);
    }

    /** Alipay's auth info: the sorted parameters, then their RSA2 signature. */
    private String alipayAuthInfo() {
        try {
        String params = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id="
                + UUID.randomUUID().toString().replace("-", "");
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(alipayKeys.getPrivate());
        signer.update(params.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());
        return params + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String openId(String authCode) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(authCode.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 12; i++) id.append(String.format("%02x", digest[i]));
        return id.toString();
    }
}

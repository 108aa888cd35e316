/*
 * Stand-in back end: the new login screen's extra paths (the app names none for the first, so it
 * is this server's choice). account/account/infoByMobile: a mobile's login level (its user's level,
 * 0 for a mobile with no account). Face login: sso/freeLogin/getCertifyUrl starts a face check for
 * a registered mobile, and sso/freeLogin/loginByCertifyId signs in only a check that has passed.
 * Alipay's face service can't be had here, so no check passes and face login is always refused.
 * Alipay login: account/accountExtra/platform/getAlipaySignature gives the auth info that Alipay's
 * auth SDK takes, signed (RSA2) with this server's own key (no Alipay app id or key exists here);
 * sso/threePartiesFreeLogin (type 1) takes the auth code Alipay answered with: this server can't
 * ask Alipay whose code it is, so a code stands for one Alipay user: its openId is made from the code.
 * An openId bound to a mobile signs in its user; any other comes back with no session, for the app to
 * bind a mobile: sso/alipay (mobile, its SMS code, openId) binds it (a new mobile registers, as SMS
 * login does) and signs in.
 */
package server;

import com.google.gson.JsonObject;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta;

import com.lanrelio.libs.android.account.repository.apiservice.bean.PlatformBindMobileBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ThirdPartyAuthLoginBean;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginHandler implements ApiServer.Handler {

    private final KeyPair alipayKeys;
    /** Alipay openId to the mobile bound to it. */
    private final Map<String, String> alipayUsers = new ConcurrentHashMap<>();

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
            String mobile = alipayUsers.get(login.getOpenId());
            if (mobile != null) login.setTgt(account(server).newSession(mobile));
            return login;
        });
        server.route("sso/alipay", call -> {
            String mobile = call.required("mobile");
            String openId = call.required("openId");
            account(server).checkCode(mobile, call.required("code"));
            if (alipayUsers.putIfAbsent(openId, mobile) != null) throw new ApiServer.ApiError(1008, "该支付宝账号已绑定手机号");
            if (account(server).user(mobile) == null) account(server).createUser(mobile);
            PlatformBindMobileBean bind = new PlatformBindMobileBean();
            bind.setTgt(account(server).newSession(mobile));
            return bind;
        });
    }

    private static AccountHandler account(ApiServer server) {
        return server.part(AccountHandler.class);
    }

    /** Alipay's auth info: the sorted parameters, then their RSA2 signature. */
    private String alipayAuthInfo() {
        String params = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id="
                + UUID.randomUUID().toString().replace("-", "");
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(alipayKeys.getPrivate());
            signer.update(params.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signer.sign());
            return params + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The openId of the Alipay user an auth code stands for. */
    public static String openId(String authCode) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(authCode.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return HexFormat.of().formatHex(digest, 0, 12);
    }
}

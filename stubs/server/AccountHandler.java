/*
 * Stand-in back end: account basics. Users live in memory: a registered mobile signs in with its
 * password and no other, each sign-in gets its own session token (tgt), and the user info a token
 * reads is the one its user last changed. SMS codes can't be sent here: the server prints them.
 * data.json's users are there from the start. Passwords: account/password/update (old and new),
 * newUpdate (by SMS code, else old and new), resetByMobile (SMS code, signed out), isSetting, setting.
 * Cancellation: account/user/userLogOff (with the SMS code when one is sent) and revokeLogOff.
 * statistics/userToken: the statistics system's key for a user id.
 * sso/oneClickLogin: one-key login with the carrier token (a new number registers, as SMS login does).
 */
package server;

import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrelio.libs.android.account.repository.apiservice.bean.LoginTokenBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean;
import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountHandler implements ApiServer.Handler {

    /** Session expired: the app's ResponseObserver hands this code to its SessionManager. */
    public static final int SESSION_EXPIRED = 10005;

    private final SecureRandom random = new SecureRandom();
    /** By mobile. */
    private final Map<String, UserInfoBean> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Session token to mobile. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        // The users data.json brings along (a known account to sign in with).
        for (JsonElement element : server.data("users").getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            createUser(user.get("mobile").getAsString()).setNickName(user.get("nickName").getAsString());
            passwords.put(user.get("mobile").getAsString(), user.get("password").getAsString());
        }
        server.route("account/account/sendCode", this::sendCode);
        server.route("account/sms/sendCode", this::sendCode);
        server.route("account/account/register", call -> {
            String mobile = call.required("mobile");
            checkCode(mobile, call.required("code"));
            if (users.containsKey(mobile)) throw new ApiServer.ApiError(1002, "该手机号已注册");
            createUser(mobile);
            passwords.put(mobile, call.required("password"));
            return null;
        });
        server.route("sso/remoteLogin", call -> {
            String mobile = call.required("username");
            String password = passwords.get(mobile);
            if (password == null || !password.equals(call.param("password"))) {
                throw new ApiServer.ApiError(1001, "账号或密码错误");
            }
            LoginTokenBean bean = new LoginTokenBean();
            bean.setTgt(newSession(mobile));
            return bean;
        });
        server.route("sso/phoneCodeLogin", call -> {
            String mobile = call.required("phone");
            checkCode(mobile, call.required("code"));
            VCodeLoginResultMeta meta = new VCodeLoginResultMeta();
            meta.setRegister(!users.containsKey(mobile));
            if (meta.isRegister()) createUser(mobile);
            meta.setTgt(newSession(mobile));
            return meta;
        });
        // One-key login: the carrier stand-in's token carries the SIM's number (stubs/com/carrier/onekey).
        server.route("sso/oneClickLogin", call -> {
            String mobile;
            try {
                mobile = new String(java.util.Base64.getUrlDecoder().decode(call.required("token")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new ApiServer.ApiError(1006, "一键登录失败，请使用其他方式登录");
            }
            if (!users.containsKey(mobile)) createUser(mobile);
            LoginTokenBean bean = new LoginTokenBean();
            bean.setTgt(newSession(mobile));
            return bean;
        });
        server.route("sso/appLoginValidate", call -> {
            user(call);
            return null;
        });
        server.route("sso/restLogout", call -> {
            String token = call.token();
            if (token != null) sessions.remove(token);
            return null;
        });
        server.route("account/user/info", this::user);
        // The statistics system's user key for a user id (the app's ApiService names no path).
        server.route("statistics/userToken", call -> UUID.nameUUIDFromBytes(call.required("userId").getBytes(StandardCharsets.UTF_8)).toString());
        server.route("account/user/updateNickName", call -> {
            user(call).setNickName(call.required("nickName"));
            return true;
        });
        server.route("account/user/userLogOff", call -> {
            UserInfoBean user = user(call);
            String code = call.param("mobileCode");
            if (code != null && !code.isEmpty()) checkCode(user.getMobile(), code);
            user.setLogOffStatus(1);
            return true;
        });
        server.route("account/user/revokeLogOff", call -> {
            user(call).setLogOffStatus(0);
            return true;
        });
        server.route("account/password/update", call -> {
            changePassword(user(call).getMobile(), call.required("oldPassword"), call.required("newPassword"));
            return null;
        });
        server.route("account/password/newUpdate", call -> {
            String mobile = user(call).getMobile();
            String code = call.param("code");
            if (code != null && !code.isEmpty()) {
                checkCode(mobile, code);
                passwords.put(mobile, call.required("newPassword"));
            } else {
                changePassword(mobile, call.required("oldPassword"), call.required("newPassword"));
            }
            return null;
        });
        server.route("account/password/resetByMobile", call -> {
            String mobile = call.required("mobile");
            if (!users.containsKey(mobile)) throw new ApiServer.ApiError(1004, "该手机号未注册");
            checkCode(mobile, call.required("code"));
            passwords.put(mobile, call.required("password"));
            return true;
        });
        server.route("account/password/isSetting", call -> passwords.containsKey(user(call).getMobile()));
        server.route("account/password/setting", call -> {
            passwords.put(user(call).getMobile(), call.required("password"));
            return null;
        });
    }

    /** The user the call's session token belongs to; an unknown or missing token is a lapsed session. */
    public UserInfoBean user(ApiServer.Call call) throws ApiServer.ApiError {
        String token = call.token();
        String mobile = token == null ? null : sessions.get(token);
        if (mobile == null) throw new ApiServer.ApiError(SESSION_EXPIRED, "登录已失效，请重新登录");
        return users.get(mobile);
    }

    /** The user registered under a mobile, as the server keeps it (a JSON tree, which tests in Robolectric's sandboxes share), or null. */
    public JsonObject user(String mobile) {
        return users.containsKey(mobile) ? new Gson().toJsonTree(users.get(mobile)).getAsJsonObject() : null;
    }

    /** The last code sent to a mobile (what its owner would read in the SMS). */
    public String sentCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private Object sendCode(ApiServer.Call call) throws ApiServer.ApiError {
        String mobile = call.required("mobile");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, String code) throws ApiServer.ApiError {
        if (!code.equals(smsCodes.get(mobile))) throw new ApiServer.ApiError(1003, "验证码错误");
        smsCodes.remove(mobile);
    }

    private void changePassword(String mobile, String oldPassword, String newPassword) throws ApiServer.ApiError {
        if (!oldPassword.equals(passwords.get(mobile))) throw new ApiServer.ApiError(1005, "原密码错误");
        passwords.put(mobile, newPassword);
    }

    private UserInfoBean createUser(String mobile) {
        UserInfoBean user = new UserInfoBean();
        user.setAid(UUID.randomUUID().toString().replace("-", ""));
        user.setMobile(mobile);
        user.setNickName("用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.setLevel(1);
        user.setIdentifyStatus(new UserInfoBean.IdentifyStatusBean());
        users.put(mobile, user);
        return user;
    }

    private String newSession(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, mobile);
        return token;
    }
}

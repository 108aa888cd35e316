/*
 * Stand-in back end: account basics. Users live in memory: a registered mobile signs in with its
 * password and no other, each sign-in gets its own session token (tgt), and the user info a token
 * reads is the one its user last changed. SMS codes can't be sent here: the server prints them.
 * data.json's users are there from the start. Passwords: account/password/update (old and new),
 * newUpdate (by SMS code, else old and new), resetByMobile (SMS code, signed out), isSetting, setting.
 * Mobile: account/account/mobile/bind (the new number's code) and mobile/change (the new number's
 * code, and the old number's as validCode) move the signed-in user to a new number.
 * Avatar: account/user/updateAvatar keeps the picture, served at account/user/avatar?aid=.
 * Forgotten password: account/image/getCode draws a picture code for a uuid; password/revise/methods
 * (mobile, picture code, uuid: 20005 wrong code, 20007 no such account) lists the ways to reset;
 * customerService/apply files a person's review (name, ID number, photo, a number to notify);
 * identify/alipay/identity hands out a face check, whose result (identity/result) no one here can
 * pass, so password/identify/setting refuses (no face can be checked).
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountHandler implements ApiServer.Handler {

    /** Session expired: the app's ResponseObserver hands this code to its SessionManager. */
    public static final int SESSION_EXPIRED = 10005;

    private final SecureRandom random = new SecureRandom();
    /** By mobile. */
    final Map<String, UserInfoBean> users = new ConcurrentHashMap<>();
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Session token to mobile. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Picture codes by uuid, avatars by user id, reviews asked for by account mobile. */
    private final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> reviews = new ConcurrentHashMap<>();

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
            // A certified account first has the last four of its ID number typed (CardIdVerificationActivity).
            UserInfoBean user = users.get(mobile);
            if (user.getLevel() == 2) meta.setIdcard(user.getAccountInfo().getIdcardNo().substring(14));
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
            return true;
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
        server.route("account/account/mobile/bind", call -> {
            moveUser(user(call), call.required("mobile"), call.required("code"));
            return true;
        });
        server.route("account/account/mobile/change", call -> {
            UserInfoBean user = user(call);
            checkCode(user.getMobile(), call.required("validCode"));
            moveUser(user, call.required("mobile"), call.required("code"));
            return true;
        });
        server.route("account/user/updateAvatar", call -> {
            UserInfoBean user = user(call);
            byte[] img = call.files.get("img");
            if (img == null || img.length == 0) throw new ApiServer.ApiError(400, "缺少头像");
            avatars.put(user.getAid(), img);
            user.setAvatar(server.url() + "account/user/avatar?aid=" + user.getAid() + "&v=" + img.length);
            return user;
        });
        server.route("account/user/avatar", call -> new ApiServer.Raw("image/jpeg", avatars.getOrDefault(call.required("aid"), new byte[0])));
        server.route("account/image/getCode", call -> {
            String code = String.format("%04d", random.nextInt(10_000));
            pictureCodes.put(call.required("uuid"), code);
            return new ApiServer.Raw("image/png", drawCode(code));
        });
        server.route("account/password/revise/methods", call -> {
            String code = pictureCodes.remove(call.required("uuid"));
            if (code == null || !code.equals(call.required("code"))) throw new ApiServer.ApiError(20005, "图形验证码错误");
            if (!users.containsKey(call.required("mobile"))) throw new ApiServer.ApiError(20007, "该账号不存在");
            List<JsonObject> methods = new ArrayList<>();
            methods.add(method(1, "短信验证码", "通过手机号接收短信验证码重置"));
            methods.add(method(2, "人工申诉", "提交身份信息，人工核验后重置"));
            methods.add(method(3, "支付宝认证", "通过支付宝人脸识别重置"));
            return methods;
        });
        server.route("account/password/customerService/apply", call -> {
            String mobile = call.required("accountMobile");
            if (!users.containsKey(mobile)) throw new ApiServer.ApiError(20007, "该账号不存在");
            if (!call.files.containsKey("img")) throw new ApiServer.ApiError(400, "缺少证件照");
            JsonObject review = new JsonObject();
            review.addProperty("notifyMobile", call.required("notifyMobile"));
            review.addProperty("realName", call.required("realName"));
            review.addProperty("idCard", call.required("idCard"));
            reviews.put(mobile, review);
            return true;
        });
        server.route("account/identify/alipay/identity", call -> {
            if (!users.containsKey(call.required("mobile"))) throw new ApiServer.ApiError(20007, "该账号不存在");
            JsonObject meta = new JsonObject();
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            meta.addProperty("certifyId", certifyId);
            meta.addProperty("certifyUrl", server.url() + "alipay/certify?certifyId=" + certifyId);
            return meta;
        });
        server.route("account/identify/alipay/identity/result", call -> {
            throw new ApiServer.ApiError(20010, "人脸识别未通过");
        });
        server.route("account/password/identify/setting", call -> {
            throw new ApiServer.ApiError(20010, "请先通过人脸识别");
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

    /** Whether a session token is still signed in. */
    public boolean signedIn(String token) {
        return sessions.containsKey(token);
    }

    /** The code a picture shows (what its reader would type). */
    public String pictureCode(String uuid) {
        return pictureCodes.get(uuid);
    }

    /** The review asked for an account's password, if any. */
    public JsonObject review(String mobile) {
        return reviews.get(mobile);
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

    void checkCode(String mobile, String code) throws ApiServer.ApiError {
        if (!code.equals(smsCodes.get(mobile))) throw new ApiServer.ApiError(1003, "验证码错误");
        smsCodes.remove(mobile);
    }

    private void changePassword(String mobile, String oldPassword, String newPassword) throws ApiServer.ApiError {
        if (!oldPassword.equals(passwords.get(mobile))) throw new ApiServer.ApiError(1005, "原密码错误");
        passwords.put(mobile, newPassword);
    }

    /** The user moves to a new mobile, its password and sessions with it; the new number's code proves it. */
    private synchronized void moveUser(UserInfoBean user, String mobile, String code) throws ApiServer.ApiError {
        checkCode(mobile, code);
        if (users.containsKey(mobile)) throw new ApiServer.ApiError(1002, "该手机号已注册");
        String old = user.getMobile();
        user.setMobile(mobile);
        users.remove(old);
        users.put(mobile, user);
        String password = passwords.remove(old);
        if (password != null) passwords.put(mobile, password);
        sessions.replaceAll((token, owner) -> owner.equals(old) ? mobile : owner);
    }

    private static JsonObject method(int id, String title, String subTitle) {
        JsonObject method = new JsonObject();
        method.addProperty("id", id);
        method.addProperty("title", title);
        method.addProperty("subTitle", subTitle);
        method.addProperty("level", 0);
        return method;
    }

    /** The code's digits as seven-segment bars (no font needed). */
    private static byte[] drawCode(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x1890FF));
        // Segments a..g of each digit 0-9, as bits.
        int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{4, 0, 16, 4}, {20, 4, 4, 16}, {20, 24, 4, 16}, {4, 40, 16, 4}, {0, 24, 4, 16}, {0, 4, 4, 16}, {4, 20, 16, 4}};
        for (int i = 0; i < code.length(); i++) {
            int bits = digits[code.charAt(i) - '0'];
            for (int b = 0; b < 7; b++) {
                if ((bits >> b & 1) != 0) g.fillRect(10 + i * 28 + bars[b][0], 2 + bars[b][1], bars[b][2], bars[b][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    UserInfoBean createUser(String mobile) {
        UserInfoBean user = new UserInfoBean();
        user.setAid(UUID.randomUUID().toString().replace("-", ""));
        user.setMobile(mobile);
        user.setNickName("用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        // level 0: not certified, no application waiting (the app reads a review's status at level 0)
        user.setLevel(0);
        users.put(mobile, user);
        return user;
    }

    String newSession(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, mobile);
        return token;
    }
}

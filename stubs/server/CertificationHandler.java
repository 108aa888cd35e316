/*
 * Stand-in back end: real-name certification. The ways to certify (identify/methods); whether an
 * ID number is free (account/account/idcard/check: a number another account certified with is
 * refused, 20029); a bank card check (identify/unionpay) that hands out a one-time token for the
 * name and ID number it checked; the certification of the signed-in user with name, ID number
 * and such a token (account/identify/result), after which the user reads as certified. A photo
 * application (identify/verify/customerValidate: name, ID number and the hand-held ID card photo)
 * hands out a token too, but certifying with it leaves the user waiting for a person's review
 * (status 0) until the application is revoked (account/identify/revokeCustomerValidate).
 * A face check of the signed-in user (identify/face/certify) gets a certify id and the address the
 * face SDK opens; no face can be checked here, so no such check is ever answered as passed.
 * The face way (identify/alipay/identity) hands out such a check for a name and ID number, with a
 * token that certifies no one, as its check never passes.
 * The Alipay way: identify/alipay takes the auth code Alipay's SDK answered (for the auth info of
 * account/accountExtra/platform/getAlipaySignature, LoginHandler) and hands out a one-time token for
 * that Alipay user; Alipay's record of the person can't be had here, so the token certifies the name
 * and ID number it is sent with.
 * A malformed ID number is refused everywhere (the check code of GB 11643).
 */
package server;

import com.lanrelio.lib.android.certification.repository.bean.AlipayCertifyMeta;
import com.lanrelio.lib.android.certification.repository.bean.AuthResultMeta;
import com.lanrelio.lib.android.certification.repository.bean.RealType;
import com.lanrelio.lib.android.certification.repository.bean.ZMAuthResultMeta;
import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CertificationHandler implements ApiServer.Handler {

    /** ID number to the mobile of the account certified with it. */
    private final Map<String, String> certified = new ConcurrentHashMap<>();
    /** Token to the "name|idcard" it was handed out for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Token to the "name|idcard" of a photo application. */
    private final Map<String, String> reviews = new ConcurrentHashMap<>();
    /** Token to the openId of the Alipay user it was handed out for. */
    private final Map<String, String> alipayTokens = new ConcurrentHashMap<>();

    @Override
    public void register(ApiServer server) {
        server.route("identify/methods", call -> {
            List<RealType> types = new ArrayList<>();
            types.add(new RealType("1", "支付宝认证", "1", 0, "通过支付宝完成实名", "1", "0", "1"));
            types.add(new RealType("2", "刷脸认证", "2", 0, "通过人脸识别完成实名", "2", "0", "1"));
            types.add(new RealType("3", "人工审核", "3", 0, "上传身份证照片人工审核", "3", "0", "1"));
            types.add(new RealType("4", "银行卡认证", "4", 0, "通过本人银行卡完成实名", "4", "0", "1"));
            return types;
        });
        server.route("account/account/idcard/check", call -> {
            String idcard = idcard(call, "idcard");
            call.required("name");
            if (certified.containsKey(idcard)) {
                throw new ApiServer.ApiError(20029, "该身份证号已被其他账号实名认证，是否找回密码？");
            }
            return "ok";
        });
        server.route("identify/unionpay", call -> {
            String idcard = idcard(call, "idcard");
            String name = call.required("name");
            call.required("debitCard");
            call.required("mobile");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, name + "|" + idcard);
            AuthResultMeta meta = new AuthResultMeta();
            meta.setAuthToken(token);
            return meta;
        });
        server.route("identify/alipay", call -> {
            server.part(AccountHandler.class).user(call);
            String token = UUID.randomUUID().toString().replace("-", "");
            alipayTokens.put(token, LoginHandler.openId(call.required("authCode")));
            AuthResultMeta meta = new AuthResultMeta();
            meta.setAuthToken(token);
            return meta;
        });
        server.route("identify/verify/customerValidate", call -> {
            String idcard = idcard(call, "idcard");
            String name = call.required("name");
            byte[] photo = call.files.get("file");
            if (photo == null || photo.length == 0) throw new ApiServer.ApiError(20031, "请上传手持证件照");
            String token = UUID.randomUUID().toString().replace("-", "");
            reviews.put(token, name + "|" + idcard);
            AuthResultMeta meta = new AuthResultMeta();
            meta.setAuthToken(token);
            return meta;
        });
        server.route("identify/face/certify", call -> {
            server.part(AccountHandler.class).user(call);
            String id = UUID.randomUUID().toString().replace("-", "");
            AlipayCertifyMeta meta = new AlipayCertifyMeta();
            meta.setCertifyId(id);
            meta.setCertifyUrl(server.url() + "identify/face/" + id);
            return meta;
        });
        server.route("identify/alipay/identity", call -> {
            server.part(AccountHandler.class).user(call);
            idcard(call, "idcard");
            call.required("name");
            String id = UUID.randomUUID().toString().replace("-", "");
            ZMAuthResultMeta meta = new ZMAuthResultMeta();
            meta.setCertify_id(id);
            meta.setCertify_url(server.url() + "identify/face/" + id);
            meta.setAuthToken(UUID.randomUUID().toString().replace("-", ""));
            return meta;
        });
        server.route("account/identify/revokeCustomerValidate", call -> {
            UserInfoBean user = server.part(AccountHandler.class).user(call);
            if (user.getLevel() != 2) user.setIdentifyStatus(null);
            return "ok";
        });
        server.route("account/identify/result", call -> {
            UserInfoBean user = server.part(AccountHandler.class).user(call);
            String name = call.required("perName");
            String idcard = idcard(call, "idCard");
            String token = call.param("accessToken");
            if (token != null && (name + "|" + idcard).equals(reviews.remove(token))) {
                UserInfoBean.IdentifyStatusBean review = new UserInfoBean.IdentifyStatusBean();
                review.setStatus(0);
                review.setPerName(name);
                review.setIdcard(idcard);
                user.setIdentifyStatus(review);
                return user;
            }
            if (token == null || alipayTokens.remove(token) == null && !(name + "|" + idcard).equals(tokens.remove(token))) {
                throw new ApiServer.ApiError(20030, "认证信息已失效，请重新认证");
            }
            String holder = certified.putIfAbsent(idcard, user.getMobile());
            if (holder != null && !holder.equals(user.getMobile())) {
                throw new ApiServer.ApiError(20029, "该身份证号已被其他账号实名认证");
            }
            UserInfoBean.IdentifyStatusBean status = new UserInfoBean.IdentifyStatusBean();
            status.setStatus(2);
            status.setPerName(name);
            status.setIdcard(idcard);
            user.setIdentifyStatus(status);
            // level 2: a certified account, its certificate's name and number in accountInfo
            UserInfoBean.AccountInfoBean info = user.getAccountInfo() != null ? user.getAccountInfo() : new UserInfoBean.AccountInfoBean();
            info.setPersonName(name);
            info.setIdcardNo(idcard);
            user.setAccountInfo(info);
            user.setLevel(2);
            return user;
        });
    }

    private static String idcard(ApiServer.Call call, String field) throws ApiServer.ApiError {
        String id = call.required(field).toUpperCase();
        if (!valid(id)) throw new ApiServer.ApiError(20028, "身份证号格式错误");
        return id;
    }

    /** 18 characters, the last the GB 11643 check code of the first 17. */
    static boolean valid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}

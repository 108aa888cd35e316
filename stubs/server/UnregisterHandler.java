/*
 * Stand-in back end: account cancellation (both of the app's flows). The reasons to choose from
 * (account/user/logoffReason: a reason whose logoffFlag is "1" cancels at once, the others make a
 * request the staff review), the image code a user without a phone types (account/image/getCodeLimit:
 * a PNG of the code, Base64, kept under the caller's uuid), the submission (account/user/userLogOff:
 * the signed-in user, checked by the SMS code sent to the account's phone or by the image code; a
 * real-name user without either must pass a face check, which can't be had here), its revoke
 * (revokeLogOff) and the Alipay face check's start (account/identify/simplyIdentifyUrl) and end
 * (simplyIdentifyResult). A cancelled account is gone: its sessions end, and it can't sign in again.
 */
package server;

import com.lanrelio.libs.android.account.repository.apiservice.bean.UserInfoBean;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class UnregisterHandler implements ApiServer.Handler {

    private static final String[][] REASONS = {
        {"不再使用该账号", "1"}, {"需要更换绑定的手机号", "0"}, {"使用中遇到困难", "0"}, {"其他", "0"},
    };

    private final SecureRandom random = new SecureRandom();
    /** Image codes by the uuid they were drawn for. */
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private AccountHandler accounts;

    @Override
    public void register(ApiServer server) {
        accounts = server.part(AccountHandler.class);
        server.route("account/user/logoffReason", call -> {
            List<Map<String, String>> reasons = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) {
                Map<String, String> reason = new LinkedHashMap<>();
                reason.put("description", REASONS[i][0]);
                reason.put("logoffFlag", REASONS[i][1]);
                reason.put("reasonOrder", String.valueOf(i + 1));
                reasons.add(reason);
            }
            return reasons;
        });
        server.route("account/image/getCodeLimit", call -> {
            String code = String.format("%04d", random.nextInt(10_000));
            imageCodes.put(call.required("uuid"), code);
            return Base64.getEncoder().encodeToString(draw(code));
        });
        server.route("account/user/userLogOff", call -> {
            UserInfoBean user = accounts.user(call);
            String smsCode = call.param("mobileCode");
            String imageCode = call.param("imageCode");
            if (smsCode != null && !smsCode.isEmpty()) {
                accounts.checkCode(user.getMobile(), smsCode);
            } else if (imageCode != null && !imageCode.isEmpty()) {
                String uuid = call.param("uuid");
                if (uuid == null || !imageCode.equalsIgnoreCase(imageCodes.remove(uuid))) {
                    throw new ApiServer.ApiError(1003, "图形验证码错误");
                }
            } else {
                throw new ApiServer.ApiError(1006, "请先完成身份验证");
            }
            if ("1".equals(call.param("type"))) {
                cancel(user.getMobile());
            } else {
                user.setLogOffStatus(1);
            }
            return true;
        });
        server.route("account/user/revokeLogOff", call -> {
            accounts.user(call).setLogOffStatus(0);
            return true;
        });
        server.route("account/identify/simplyIdentifyUrl", call -> {
            accounts.user(call);
            Map<String, String> ticket = new LinkedHashMap<>();
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            ticket.put("certifyId", certifyId);
            ticket.put("certifyUrl", server.url() + "identify/" + certifyId);
            return ticket;
        });
        server.route("account/identify/simplyIdentifyResult", call -> {
            call.required("certifyId");
            return false;
        });
    }

    /** The code last drawn for a uuid (what its user reads off the picture). */
    public String imageCode(String uuid) {
        return imageCodes.get(uuid);
    }

    /** The account is gone: its user, its password and every session it had. */
    private void cancel(String mobile) {
        accounts.users.remove(mobile);
        accounts.passwords.remove(mobile);
        accounts.sessions.values().removeIf(mobile::equals);
    }

    /** Segments a-g of each digit, as seven-segment displays light them. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The code as a picture: seven-segment digits, drawn without fonts (a bare machine has none). */
    private static byte[] draw(String code) {
        BufferedImage image = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 40);
        g.setColor(new Color(0x0E81F3));
        for (int i = 0; i < code.length(); i++) {
            int on = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 20, y = 6, w = 12, h = 13, t = 3;
            if ((on & 1) != 0) g.fillRect(x, y, w, t);
            if ((on & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((on & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((on & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((on & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((on & 32) != 0) g.fillRect(x, y, t, h);
            if ((on & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

package mobi.lanrelio.android.apps.smy.hebavior;

import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.PrivacySettings;
import com.alipay.deviceid.module.support.BehaviorHostConfig;
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker;
import com.lanrelio.libs.android.account.facade.AccountService;
import valnetor.android.util.AppContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BehaviorInfo implements BehaviorHostConfig {

    @NotNull
    public final static BehaviorInfo INSTANCE = new BehaviorInfo();

    private BehaviorInfo() {

    }

    @Override
    public boolean isLoggedIn() {
        return AccountService.Companion.locate().isLoggedIn();
    }

    /**
     * getCityCode, getCityName and getAppCode return fixed values, so every caller receives the same
     * constants.
     */
    @NotNull
    @Override
    public String getCityCode() {
        return "210200";
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        // Never returns null despite the annotation. Being logged out, having no current user, or
        // a null mobile all yield the empty string.
        String result = "";
        if (AccountService.Companion.locate().isLoggedIn()) {
            // The observed value is cast to LoginUser and may still be null while logged in.
            LoginUser user = (LoginUser) AccountService.Companion.locate().observeUser().getValue();
            if (user != null) {
                String value = user.mobile;
                if (value != null) {
                    result = value;
                }
            }
        }
        return result;
    }

    @NotNull
    @Override
    public String getDeviceId() {
        // The empty string stands in when the tracker has no device id.
        String deviceId = UmengTracker.INSTANCE.getDeviceId(AppContext.getApplication());
        return deviceId == null ? "" : deviceId;
    }

    @Override
    public boolean isEnabled() {
        return PrivacySettings.isAgreed();
    }

    @NotNull
    @Override
    public String getCityName() {
        return "大连";
    }

    @NotNull
    @Override
    public String getAppCode() {
        return "05";
    }
}

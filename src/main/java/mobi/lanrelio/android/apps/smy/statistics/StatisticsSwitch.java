package mobi.lanrelio.android.apps.smy.statistics;

import com.alipay.deviceid.module.support.kp2;
import com.alipay.deviceid.module.support.PrivacySettings;

public final class StatisticsSwitch implements kp2 {

    public final static StatisticsSwitch INSTANCE = new StatisticsSwitch();

    private StatisticsSwitch() {

    }

    @Override
    public boolean b() {
        // Same source as BehaviorInfo.e(), so both always agree.
        return PrivacySettings.isAgreed();
    }
}

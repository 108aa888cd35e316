/*
 * Turns statistics collection on or off through one shared instance. Collection is enabled exactly
 * when the privacy agreement has been accepted.
 */
package mobi.lanrelio.android.apps.smy.statistics;

import com.alipay.deviceid.module.support.UmengStatisticsSwitch;
import com.alipay.deviceid.module.support.PrivacySettings;

public final class StatisticsSwitch implements UmengStatisticsSwitch {

    public final static StatisticsSwitch INSTANCE = new StatisticsSwitch();

    private StatisticsSwitch() {

    }

    @Override
    public boolean isEnabled() {
        // Same source as BehaviorInfo.isEnabled(), so both always agree.
        return PrivacySettings.isAgreed();
    }
}

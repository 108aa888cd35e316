/*
 * Maps a Geolocation into LocationModels.LocationInfo. A public extension-style entry point
 * delegates to a private converter, which copies the fields one by one and nests an AddressInfo
 * when an address is present.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.support.lbs.Geolocation;

/**
 * 将定位结果转换为 LocationInfo，定位无效时返回 null
 */
public final class LbsLocationMapperKt {
    public static final LocationModels.LocationInfo toLocationInfo(Geolocation $this$toLocationInfo) {
        return convert($this$toLocationInfo);
    }

    private static final LocationModels.LocationInfo convert(Geolocation $this$convert) {
        LocationModels.LocationInfo info;
        // The receiver must be non-null, since reading isValid on null throws
        // NullPointerException.
        if ($this$convert.isValid) {
            // The long cast truncates altitude toward zero, so 12.9 becomes 12 and -3.7 becomes
            // -3. A null altitude stays null, and a null address gives a null AddressInfo.
            info = new LocationModels.LocationInfo($this$convert.latitude, $this$convert.longitude, $this$convert.altitude == null ? null : (long) $this$convert.altitude.doubleValue(), $this$convert.coordinateType, $this$convert.accuracy, $this$convert.address == null ? null : new LocationModels.AddressInfo($this$convert.address.country, $this$convert.address.countryCode, $this$convert.address.province, $this$convert.address.city, $this$convert.address.cityCode, $this$convert.address.district, $this$convert.address.districtCode, $this$convert.address.town, $this$convert.address.street, $this$convert.address.streetNumber, $this$convert.address.description, $this$convert.address.semanticDescription));
        } else {

            info = null;
        }
        return info;
    }

}

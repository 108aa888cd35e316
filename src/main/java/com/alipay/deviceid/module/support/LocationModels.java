/*
 * Provides two immutable holders: LocationInfo, a position with an optional address, and
 * AddressInfo, twelve address text parts. Each constructor copies its arguments into public final
 * fields without checking them. A built instance therefore never changes, and any null passed in
 * stays null.
 */
package com.alipay.deviceid.module.support;

/**
 * The location models that {@link LbsLocationMapperKt} maps a located {@code Geolocation} to
 * (written from that caller, which builds them and reads nothing back).
 */
public final class LocationModels {

    /**
     * The private constructor keeps this class from being instantiated; it serves only as a
     * namespace for the two nested holders.
     */
    private LocationModels() {
    }

    public static final class LocationInfo {
        public final double latitude;
        public final double longitude;
        /**
         * A boxed Long, unlike the primitive latitude and longitude, so it can be null when no
         * altitude is supplied.
         */
        public final Long altitude;
        public final String coordinateType;
        /**
         * A plain int, so unlike altitude it cannot be absent.
         */
        public final int accuracy;
        /**
         * A reference to a separate AddressInfo, which may be null when no address was resolved.
         */
        public final AddressInfo address;

        public LocationInfo(double latitude, double longitude, Long altitude, String coordinateType,
                int accuracy, AddressInfo address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
            this.coordinateType = coordinateType;
            this.accuracy = accuracy;
            this.address = address;
        }
    }

    public static final class AddressInfo {
        public final String country;
        public final String countryCode;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String districtCode;
        public final String town;
        public final String street;
        public final String streetNumber;
        public final String description;
        public final String semanticDescription;

        /**
         * The arguments are assigned strictly by position, and all twelve share the String type.
         * Swapping two of them, such as city and cityCode, compiles without error and silently
         * stores each value in the wrong field.
         */
        public AddressInfo(String country, String countryCode, String province, String city,
                String cityCode, String district, String districtCode, String town, String street,
                String streetNumber, String description, String semanticDescription) {
            this.country = country;
            this.countryCode = countryCode;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.districtCode = districtCode;
            this.town = town;
            this.street = street;
            this.streetNumber = streetNumber;
            this.description = description;
            this.semanticDescription = semanticDescription;
        }
    }
}

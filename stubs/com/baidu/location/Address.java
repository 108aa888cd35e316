/*
 * Stand-in for the Baidu location SDK's Address (not served by any registry): the address of a
 * fix, filled from Android's Geocoder.
 */
package com.baidu.location;

public class Address {
    public final String country;
    public final String countryCode;
    public final String province;
    public final String city;
    public final String adcode;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String address;

    Address(android.location.Address a) {
        country = a.getCountryName();
        countryCode = a.getCountryCode();
        province = a.getAdminArea();
        city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
        // Android's Address has no administrative code: the postal code stands in for it.
        adcode = a.getPostalCode();
        district = a.getSubLocality();
        street = a.getThoroughfare();
        streetNumber = a.getSubThoroughfare();
        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }
}

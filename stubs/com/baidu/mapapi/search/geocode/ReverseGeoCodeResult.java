/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not served by any registry), filled
 * from Android's Geocoder.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    AddressComponent addressDetail;
    String address;
    String sematicDescription;
    List<PoiInfo> poiList;

    public AddressComponent getAddressDetail() { return addressDetail; }
    public String getAddress() { return address; }
    public String getSematicDescription() { return sematicDescription; }
    /**
     * Always null in this stub; Baidu's result gives the business-area names from the response.
     */
    public String getBusinessCircle() { return null; }
    public List<PoiInfo> getPoiList() { return poiList; }

    public static class AddressComponent {
        public String countryName;
        public int countryCode;
        public String province;
        public String city;
        public int adcode;
        public String district;
        public String town;
        public String street;
        public String streetNumber;
    }

    public static class PoiInfo {
        public String name;
        public String address;
        public LatLng location;

        public String getName() { return name; }
        public String getAddress() { return address; }
        public LatLng getLocation() { return location; }
    }
}

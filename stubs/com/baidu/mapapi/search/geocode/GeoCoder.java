/*
 * Stand-in for the Baidu search SDK's GeoCoder (not served by any registry): forward and reverse
 * geocoding through Android's Geocoder on a worker thread, answered on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from Android's Geocoder rather than the map SDK's search service, and does not shift the
 * coordinates to the type SDKInitializer holds. Both requests return false when
 * SDKInitializer.initialize was not called or the device has no Geocoder.
 */
public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }

    private Geocoder geocoder() {
        return SDKInitializer.getContext() != null && Geocoder.isPresent() ? new Geocoder(SDKInitializer.getContext()) : null;
    }

    public boolean geocode(GeoCodeOption option) {
        Geocoder geocoder = geocoder();
        if (geocoder == null || option.address == null) return false;
        new Thread(() -> {
            GeoCodeResult result = new GeoCodeResult();
            try {
                String query = option.city == null || option.address.startsWith(option.city) ? option.address : option.city + option.address;
                List<Address> found = geocoder.getFromLocationName(query, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.location = new LatLng(a.getLatitude(), a.getLongitude());
                    // Precision is judged only by whether Android found a street.
                    result.precise = a.getThoroughfare() != null ? 1 : 0;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
            } catch (java.io.IOException e) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            main.post(() -> { OnGetGeoCoderResultListener l = listener; if (l != null) l.onGetGeoCodeResult(result); });
        }, "GeoCoder").start();
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Geocoder geocoder = geocoder();
        if (geocoder == null || option.location == null) return false;
        new Thread(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            try {
                // pageSize here caps how many Geocoder results come back, and those results also
                // fill the POI list.
                List<Address> found = geocoder.getFromLocation(option.location.latitude, option.location.longitude, Math.max(1, option.pageSize));
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
                    c.countryName = a.getCountryName();
                    c.province = a.getAdminArea();
                    c.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                    // Android's Address has no administrative code: a numeric postal code stands in for it.
                    c.adcode = a.getPostalCode() != null && a.getPostalCode().matches("\\d{1,9}") ? Integer.parseInt(a.getPostalCode()) : 0;
                    c.district = a.getSubLocality();
                    c.street = a.getThoroughfare();
                    c.streetNumber = a.getSubThoroughfare();
                    result.addressDetail = c;
                    result.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    result.sematicDescription = a.getFeatureName();
                    List<ReverseGeoCodeResult.PoiInfo> pois = new ArrayList<>();
                    for (Address p : found) {
                        if (p.getFeatureName() == null) continue;
                        ReverseGeoCodeResult.PoiInfo poi = new ReverseGeoCodeResult.PoiInfo();
                        poi.name = p.getFeatureName();
                        poi.address = p.getMaxAddressLineIndex() >= 0 ? p.getAddressLine(0) : null;
                        poi.location = p.hasLatitude() && p.hasLongitude() ? new LatLng(p.getLatitude(), p.getLongitude()) : null;
                        pois.add(poi);
                    }
                    result.poiList = pois;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
            } catch (java.io.IOException e) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            main.post(() -> { OnGetGeoCoderResultListener l = listener; if (l != null) l.onGetReverseGeoCodeResult(result); });
        }, "GeoCoder").start();
        return true;
    }
}

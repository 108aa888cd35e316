/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): locates
 * through Android's LocationManager (the providers the option's mode allows) and, when the option
 * asks for an address, resolves it with Android's Geocoder. Fixes reach the listeners on the main
 * thread; with a scan span the client keeps listening until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates through Android's LocationManager and Geocoder in the app's own process, where the SDK
 * uses its own service. Fixes are reported as Android gives them, whatever coordinate type the
 * option names.
 */
public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener updates = this::deliver;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public void registerLocationListener(BDAbstractLocationListener l) { listeners.add(l); }
    public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.mode != LocationClientOption.LocationMode.Battery_Saving && option.openGps) providers.add(LocationManager.GPS_PROVIDER);
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    /** The newest fix Android holds, or null (no fix, or no location permission). */
    public BDLocation getLastKnownLocation() {
        Location best = lastFix();
        return best == null ? null : toBDLocation(best, false);
    }

    private Location lastFix() {
        Location best = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return best;
    }

    public void start() {
        if (started) return;
        started = true;
        // With a scan span under 1000 ms, start() asks for no fix, so nothing arrives until
        // requestLocation(); the SDK locates once on start in that case.
        if (option.scanSpan >= 1000) {
            for (String p : providers()) {
                try {
                    manager.requestLocationUpdates(p, option.scanSpan, 0f, updates, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void restart() {
        stop();
        start();
    }

    /** Reports the newest fix now; without one, an error fix (TypeServerError) so waiting callers can go on. */
    public int requestLocation() {
        if (!started) return 1;
        Location fix = lastFix();
        if (fix != null) {
            deliver(fix);
        } else {
            main.post(() -> {
                for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(new BDLocation(null, BDLocation.TypeServerError, null, null));
            });
        }
        return 0;
    }

    private void deliver(Location fix) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        if (!option.needAddress) {
            BDLocation location = toBDLocation(fix, gps);
            main.post(() -> { for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location); });
            return;
        }
        new Thread(() -> {
            BDLocation location = toBDLocation(fix, gps);
            main.post(() -> { for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location); });
        }, "LocationClient").start();
    }

    private BDLocation toBDLocation(Location fix, boolean gps) {
        Address address = null;
        String describe = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = new Address(found.get(0));
                    if (option.needLocationDescribe) describe = found.get(0).getFeatureName();
                }
            } catch (java.io.IOException ignored) {
            }
        }
        return new BDLocation(fix, gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation, address, describe);
    }
}

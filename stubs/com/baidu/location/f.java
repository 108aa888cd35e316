/*
 * Stand-in for the Baidu location SDK's location service (not served by any registry). The
 * stand-in LocationClient locates in the app's own process, so this service does nothing.
 */
package com.baidu.location;

public class f extends android.app.Service {
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}

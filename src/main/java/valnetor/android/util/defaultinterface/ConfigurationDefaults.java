/*
 * Empty handlers that ComponentCallbacks2Listener's default methods forward to. Configuration,
 * low-memory and trim-memory callbacks therefore do nothing unless they are overridden.
 */
package valnetor.android.util.defaultinterface;

import android.content.res.Configuration;

public final class ConfigurationDefaults{
	public static void dispatchConfigurationChanged(ComponentCallbacks2Listener self,Configuration newConfig){}
	public static void dispatchLowMemory(ComponentCallbacks2Listener self){}
	public static void dispatchTrimMemory(ComponentCallbacks2Listener self,int level){}
}

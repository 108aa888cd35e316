/*
 * Empty bodies behind ActivityLifecycleListener's seven default callbacks. Each default method
 * forwards here, passing itself as self along with the same arguments. An implementer can
 * therefore override only the lifecycle events it needs, and the other events do nothing.
 */
package valnetor.android.util.defaultinterface;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleDefaults{
	public static void handleCreated(ActivityLifecycleListener self,Activity activity,Bundle savedInstanceState){}
	public static void handleDestroyed(ActivityLifecycleListener self,Activity activity){}
	public static void handlePaused(ActivityLifecycleListener self,Activity activity){}
	public static void handleResumed(ActivityLifecycleListener self,Activity activity){}
	/**
	 * Receives the outState Bundle under the name savedInstanceState and leaves it as it is.
	 */
	public static void handleSaveInstanceState(ActivityLifecycleListener self,Activity activity,Bundle savedInstanceState){}
	public static void handleStarted(ActivityLifecycleListener self,Activity activity){}
	public static void handleStopped(ActivityLifecycleListener self,Activity activity){}
}

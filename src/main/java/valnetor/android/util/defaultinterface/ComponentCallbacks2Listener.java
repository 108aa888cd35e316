package valnetor.android.util.defaultinterface;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Default methods make every callback optional, so a class only overrides the memory or
 * configuration events it handles.
 */
@SuppressWarnings("unused")
public interface ComponentCallbacks2Listener extends ComponentCallbacks2{
	/**
	 * Called by the system when the device configuration changes while your
	 * component is running.
	 *
	 * <p>You should not <em>retain</em> the Configuration object that is passed
	 * here.  This object is mutable and will change as further configuration
	 * changes happen.
	 *
	 * @param newConfig The new device configuration.
	 */
	@Override
	default void onConfigurationChanged(@NonNull Configuration newConfig){
		// The default does not keep newConfig. An override that needs the values should copy them,
		// because the object changes with later configuration changes.
		ConfigurationDefaults.dispatchConfigurationChanged(this, newConfig);
	}

	/**
	 * This is called when the overall system is running low on memory, and
	 * would like actively running processes to tighten their belts or else they
	 * will risk being killed. This is a good opportunity to clear any caches or
	 * other memory allocations to avoid being killed.
	 */
	@Override
	default void onLowMemory(){
		ConfigurationDefaults.dispatchLowMemory(this);
	}

	/**
	 * Called when the system asks the process to trim unneeded memory.
	 *
	 * @param level The context of the trim, one of the TRIM_MEMORY_* constants,
	 *              e.g. {@link #TRIM_MEMORY_COMPLETE} or {@link #TRIM_MEMORY_UI_HIDDEN}.
	 */
	@Override
	default void onTrimMemory(int level){
		// level is forwarded as received, with no range check. An override should compare it
		// against the TRIM_MEMORY_* thresholds.
		ConfigurationDefaults.dispatchTrimMemory(this, level);
	}
}

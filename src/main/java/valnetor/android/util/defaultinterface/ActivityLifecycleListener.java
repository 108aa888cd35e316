package valnetor.android.util.defaultinterface;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lets an implementer override only the lifecycle events it needs. Once registered with the
 * Application, every activity in the process reports here, and each callback not overridden is a
 * no-op.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks{
	/**
	 * Called when the Activity has been created.
	 *
	 * @param activity The created Activity
	 * @param savedInstanceState The saved instance state
	 */
	@Override
	default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState){
		// Passing this lets the shared hook see which listener is being called.
		ActivityLifecycleDefaults.handleCreated(this, activity, savedInstanceState);
	}

	/**
	 * Called when the Activity has been destroyed.
	 *
	 * @param activity The destroyed Activity
	 */
	@Override
	default void onActivityDestroyed(@NonNull Activity activity){
		ActivityLifecycleDefaults.handleDestroyed(this, activity);
	}

	/**
	 * Called when the Activity has been paused.
	 *
	 * @param activity The paused Activity
	 */
	@Override
	default void onActivityPaused(@NonNull Activity activity){
		ActivityLifecycleDefaults.handlePaused(this, activity);
	}

	/**
	 * Called when the Activity has been resumed.
	 *
	 * @param activity The resumed Activity
	 */
	@Override
	default void onActivityResumed(@NonNull Activity activity){
		ActivityLifecycleDefaults.handleResumed(this, activity);
	}

	/**
	 * Called when the Activity saves its instance state.
	 *
	 * @param activity The Activity that is saving instance state
	 * @param outState The Bundle being saved
	 */
	@Override
	default void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState){
		// outState is handed on unchanged. The default does not write to it, so nothing extra is
		// saved.
		ActivityLifecycleDefaults.handleSaveInstanceState(this, activity, outState);
	}

	/**
	 * Called when the Activity has been started.
	 *
	 * @param activity The started Activity
	 */
	@Override
	default void onActivityStarted(@NonNull Activity activity){
		ActivityLifecycleDefaults.handleStarted(this, activity);
	}

	/**
	 * Called when the Activity has been stopped.
	 *
	 * @param activity The stopped Activity
	 */
	@Override
	default void onActivityStopped(@NonNull Activity activity){
		ActivityLifecycleDefaults.handleStopped(this, activity);
	}
}

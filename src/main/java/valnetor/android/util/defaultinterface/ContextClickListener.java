package valnetor.android.util.defaultinterface;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * The platform listener exists only from API 23 (M), so callers must guard older devices before
 * using this interface.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public interface ContextClickListener extends GestureDetector.OnContextClickListener{
	/**
	 * A user has performed a context click on the view.
	 *
	 * @param e The motion event that occurred during the context click.
	 * @return true if the context click action was consumed.
	 */
	@Override
	default boolean onContextClick(@NonNull MotionEvent e){
		// Returns false unless overridden, so the event is reported as not consumed.
		return ContextClickDefaults.dispatchContextClick(this, e);
	}
}

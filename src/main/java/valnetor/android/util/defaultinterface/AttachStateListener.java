package valnetor.android.util.defaultinterface;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Lets a caller react to only attach or only detach. Whichever one is not overridden does nothing.
 */
public interface AttachStateListener extends View.OnAttachStateChangeListener{
    /**
     * Called when the view is attached to a window.
     * @param v The view that was attached
     */
    @Override
    default void onViewAttachedToWindow(@NonNull View v){
    	AttachStateDefaults.dispatchViewAttached(this, v);
	}

    /**
     * Called when the view is detached from a window.
     * @param v The view that was detached
     */
    @Override
    default void onViewDetachedFromWindow(@NonNull View v){
    	AttachStateDefaults.dispatchViewDetached(this, v);
	}
}

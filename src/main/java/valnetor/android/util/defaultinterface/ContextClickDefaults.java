/*
 * Default for ContextClickListener: it returns false, so the context click is reported as not
 * consumed.
 */
package valnetor.android.util.defaultinterface;

import android.view.MotionEvent;

@SuppressWarnings("unused")
public final class ContextClickDefaults{
	public static boolean dispatchContextClick(ContextClickListener self,MotionEvent e){
		return false;
	}
}

/*
 * No-op targets for AttachStateListener's two default methods, which pass themselves as self.
 */
package valnetor.android.util.defaultinterface;

import android.view.View;

public final class AttachStateDefaults{
	public static void dispatchViewAttached(AttachStateListener self,View v){
	}
	public static void dispatchViewDetached(AttachStateListener self,View v){
	}
}

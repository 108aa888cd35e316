/*
 * Default bodies that GestureDoubleTapListener's methods forward to, with the listener itself as
 * self. Every boolean method returns false, which reports the event as not consumed, and both void
 * methods do nothing. An implementer can therefore override only the gestures it cares about.
 */
package valnetor.android.util.defaultinterface;

import android.view.MotionEvent;

public final class GestureDefaults{
	public static boolean dispatchDoubleTap(GestureDoubleTapListener self,MotionEvent e){
		return false;
	}
	public static boolean dispatchDoubleTapEvent(GestureDoubleTapListener self,MotionEvent e){
		return false;
	}
	public static boolean dispatchDown(GestureDoubleTapListener self,MotionEvent e){
		return false;
	}
	/**
	 * The two events and both velocities are ignored.
	 */
	public static boolean dispatchFling(GestureDoubleTapListener self,MotionEvent e1,MotionEvent e2,float velocityX,float velocityY){
		return false;
	}
	public static void dispatchLongPress(GestureDoubleTapListener self,MotionEvent e){
	}
	public static boolean dispatchScroll(GestureDoubleTapListener self,MotionEvent e1,MotionEvent e2,float distanceX,float distanceY){
		return false;
	}
	public static void dispatchShowPress(GestureDoubleTapListener self,MotionEvent e){
	}
	public static boolean dispatchSingleTapConfirmed(GestureDoubleTapListener self,MotionEvent e){
		return false;
	}
	public static boolean dispatchSingleTapUp(GestureDoubleTapListener self,MotionEvent e){
		return false;
	}
}

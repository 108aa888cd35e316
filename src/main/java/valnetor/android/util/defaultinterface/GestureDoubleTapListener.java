package valnetor.android.util.defaultinterface;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Combines the single-gesture and double-tap listeners, so one object can be passed both to a
 * GestureDetector and to setOnDoubleTapListener. Every method is optional and reports false or
 * does nothing unless overridden.
 */
public interface GestureDoubleTapListener extends GestureDetector.OnGestureListener,GestureDetector.OnDoubleTapListener{
	/**
	 * Notified when a double-tap occurs.
	 *
	 * @param e The down motion event of the first tap of the double-tap.
	 * @return true if the event is consumed, else false
	 */
	@Override
	default boolean onDoubleTap(@NonNull MotionEvent e){
		return GestureDefaults.dispatchDoubleTap(this, e);
	}

	/**
	 * Notified when an event within a double-tap gesture occurs, including
	 * the down, move, and up events.
	 *
	 * @param e The motion event that occurred during the double-tap gesture.
	 * @return true if the event is consumed, else false
	 */
	@Override
	default boolean onDoubleTapEvent(@NonNull MotionEvent e){
		return GestureDefaults.dispatchDoubleTapEvent(this, e);
	}

	/**
	 * Notified when the gesture detector has detected a down motion event.
	 * @param e The down motion event.
	 */
	@Override
	default boolean onDown(@NonNull MotionEvent e){
		// Override this to return true whenever later callbacks such as scroll, fling or taps
		// matter. With the default false from the down event, a view that returns the detector's
		// result from onTouchEvent gets no further events of the gesture.
		return GestureDefaults.dispatchDown(this, e);
	}

	/**
	 * Notified during {@link MotionEvent#ACTION_UP} when a fling event is dispatched.
	 *
	 * @param e1 The first down motion event that started the fling.
	 * @param e2 The move motion event that triggered the current onFling.
	 * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
	 * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
	 * @return true if the event is consumed, else false
	 */
	@Override
	default boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY){
		// velocityX and velocityY are passed through unchanged, in pixels per second.
		return GestureDefaults.dispatchFling(this, e1, e2, velocityX, velocityY);
	}

	/**
	 * Notified when a single-tap occurs that is not followed by a double-tap.
	 *
	 * @param e The down motion event of the single-tap.
	 * @return true if the event is consumed, else false.
	 */
	@Override
	default boolean onSingleTapConfirmed(@NonNull MotionEvent e){
		return GestureDefaults.dispatchSingleTapConfirmed(this, e);
	}

	/**
	 * Notified when a long press occurs with the initial on down
	 * {@link MotionEvent} that triggered it.
	 * @param e The initial on down motion event that started the longpress.
	 */
	@Override
	default void onLongPress(@NonNull MotionEvent e){
		GestureDefaults.dispatchLongPress(this, e);
	}

	/**
	 * Notified during {@link MotionEvent#ACTION_MOVE} when a scroll occurs
	 * with the initial on down {@link MotionEvent} that triggered it.
	 *
	 * @param e1 The first down motion event that started the scrolling.
	 * @param e2 The move motion event that triggered the current onScroll.
	 * @param distanceX The distance along the X axis that has been scrolled since the last call to onScroll. This is NOT the distance between {@code e1} and	{@code e2}.
	 * @param distanceY The distance along the Y axis that has been scrolled since the last call to onScroll. This is NOT the distance between {@code e1} and	{@code e2}.
	 * @return true if the event is consumed, else false
	 */
	@Override
	default boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2,	float distanceX, float distanceY){
		// distanceX and distanceY are the change since the previous onScroll, not since e1. For
		// example, a finger moving from x=100 to x=90 gives a distanceX of 10.
		return GestureDefaults.dispatchScroll(this, e1, e2, distanceX, distanceY);
	}

	/**
	 * The user has performed a down {@link MotionEvent} and not performed
	 * a move or up yet.
	 *
	 * @param e The down motion event
	 */
	@Override
	default void onShowPress(@NonNull MotionEvent e){
		GestureDefaults.dispatchShowPress(this, e);
	}

	/**
	 * Notified when a tap occurs with the up {@link MotionEvent} that triggered it.
	 * @param e The motion event that occurred during the gesture.
	 * @return true if the event is consumed, else false
	 */
	@Override
	default boolean onSingleTapUp(@NonNull MotionEvent e){
		return GestureDefaults.dispatchSingleTapUp(this, e);
	}
}

/*
 * Detects the soft keyboard opening and closing by measuring the window's visible frame height
 * after each global layout pass. The first measurement becomes the baseline. A drop of more than
 * 200 px reports a show, and a rise of more than 200 px reports a hide, each with the size of the
 * change; only then does the baseline move. The static setter creates the detector and attaches
 * the callback.
 */
package valnetor.android.search.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener2 {
    private View decorView;
    /**
     * Visible height at the last reported change; 0 means nothing has been measured yet.
     */
    int lastHeight;

    private SoftKeyBoardChangeListener listener;

    public interface SoftKeyBoardChangeListener {
        void keyBoardHide(int height);

        void keyBoardShow(int height);
    }

    public SoftKeyBoardListener2(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // Fires on every layout of the window, not only on keyboard changes; checkKeyboardHeight
        // filters them.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardHeight());
    }

    // 可见区域高度变化超过200像素时，视为软键盘弹出或收起
    private void checkKeyboardHeight() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        // The first call only records the baseline, so the initial layout never fires an event.
        if (lastHeight == 0) {
            lastHeight = height;
            return;
        }
        if (lastHeight == height) {
            return;
        }
        // Example: with baseline 1800, a new height of 1100 gives keyBoardShow(700) and a new
        // baseline of 1100; a later 1800 gives keyBoardHide(700). Changes of 200 px or less leave
        // the baseline untouched, so small steps add up against the old value.
        if (lastHeight - height > 200) {
            // The listener is set after the constructor registers the observer; a qualifying
            // change seen before that fires nothing but still moves the baseline.
            if (listener != null) {
                listener.keyBoardShow(lastHeight - height);
            }
            lastHeight = height;
        } else if (height - lastHeight > 200) {
            if (listener != null) {
                listener.keyBoardHide(height - lastHeight);
            }
            lastHeight = height;
        }
    }

    public static void setOnSoftKeyBoardChangeListener(Activity activity, SoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance is not returned, so the caller keeps no handle to it.
        SoftKeyBoardListener2 softKeyBoardListener2 = new SoftKeyBoardListener2(activity);
        softKeyBoardListener2.setListener(onSoftKeyBoardChangeListener);
    }

    private void setListener(SoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.listener = onSoftKeyBoardChangeListener;
    }
}

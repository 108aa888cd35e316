/*
 * Stand-in for Android-PickerView's WheelView (on no registry reached here). The wheel's items,
 * drawing and scrolling are the library's; nothing here shows a wheel, so this is a plain view that
 * takes the calls its message handler (WheelHandler) makes: a fling redraws it, and a settled
 * scroll has no item listener to tell.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public enum ACTION {
        FLING
    }

    public enum DividerType {
        FILL
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothScroll(ACTION action) {
        invalidate();
    }

    public final void onItemSelected() {
    }
}

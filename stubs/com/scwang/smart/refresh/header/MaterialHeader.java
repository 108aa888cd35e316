/*
 * Stand-in for SmartRefreshLayout's MaterialHeader (io.github.scwang90:refresh-header-material): its
 * only build on Central (2.x) is made on the old support library, and the 3.x line the app uses has
 * none. It is the classic refresh header of 3.0.0-alpha: arrow, progress and the refresh texts.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends ClassicsHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Draws one dot per adapter page of a ViewPager and fills the current page's dot white, the others
 * gray. setViewPager stores the pager and triggers a redraw on every page selection. onDraw reads
 * the adapter count and current item on each draw.
 */
package com.lanrelio.libs.android.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one a page of the pager it follows, the current page's dot filled.
 */
public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the given pager. */
    public void setViewPager(@NonNull ViewPager pager) {
        this.pager = pager;
        // Only page selection triggers a redraw; changes to the adapter's page count are not
        // listened for. Each call adds another listener.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is set.
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getCount();
        // Dots are spaced by the view's height and centered. For example, with width 300, height
        // 20 and three pages, the radius is 5, the step is 20, and the dots sit at x 130, 150 and
        // 170.
        float radius = getHeight() / 4f, step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}

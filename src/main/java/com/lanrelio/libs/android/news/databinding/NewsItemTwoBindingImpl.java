/*
 * Binds the three-image item layout, mapping six view ids into an array whose slot 0 is the root.
 * It passes the views to NewsItemTwoBinding in that class's parameter order and marks the binding
 * dirty. No variables or observable fields exist, so executing bindings only clears the dirty
 * flag, and that flag is guarded by the instance lock.
 */
package com.lanrelio.libs.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public class NewsItemTwoBindingImpl extends NewsItemTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slots follow document order, with the title first and the three images inside the
        // container next. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_news_title, 1);
        sViewsWithIds.put(R.id.cl_image, 2);
        sViewsWithIds.put(R.id.iv_news_image_one, 3);
        sViewsWithIds.put(R.id.iv_news_image_two, 4);
        sViewsWithIds.put(R.id.iv_news_image_three, 5);
        sViewsWithIds.put(R.id.tv_news_source, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public NewsItemTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is six mapped views plus the root. Changing the id table without changing
        // this count would overflow or leave slots empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsItemTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the images in the order one, three, two, so the slots are passed as 3,
        // 5, 4. For example, ivNewsImageThree receives slot 5 (iv_news_image_three), not slot 4.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (MediumBoldTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has consumed it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a lookup from that view returns it.
        setRootTag(root);
        // Sets the single dirty bit, replacing the all-bits start value, and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks a pending rebind because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as handled and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind, since no view values depend on variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout holding a root FrameLayout, a ViewPager and a ViewPagerIndicator as a
 * SplashBinding. The constructor finds the views by slot, passes the pager and indicator upward,
 * keeps the root itself, stores this binding on the root and marks it dirty. There are no
 * variables, so a rebind only clears the dirty flag that hasPendingBindings reads.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.R;

public class SplashPagerBindingImpl extends SplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 1 and the indicator slot 2, with the root in slot 0, so mapBindings
        // gets an array length of 3.
        sViewsWithIds.put(R.id.vp_splash, 1);
        sViewsWithIds.put(R.id.splash_indicator, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;
    // non-zero while bindings are pending
    private long dirtyFlags = -1;
    public SplashPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SplashPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the indicator from slot 2 ahead of the pager from slot 1, in the parameter order
        // of SplashBinding's constructor.
        super(bindingComponent, root, 0
            , (com.lanrelio.libs.android.support.ui.widget.ViewPagerIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // The root from slot 0 is kept in a field here because it is not handed to the parent
        // constructor.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag goes from 1 after invalidateAll to 0 here, after which hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }

}

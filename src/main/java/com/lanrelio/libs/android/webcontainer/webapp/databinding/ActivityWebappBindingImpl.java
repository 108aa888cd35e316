/*
 * Concrete binding for webapp_activity_webapp. mapBindings places the root at slot 0 and each
 * listed id at its mapped slot, the constructor casts those slots into the parent's fields, and
 * the root ConstraintLayout is kept privately. No variables are bound, so the dirty flag only
 * records whether the scheduled executeBindings pass has run: invalidateAll sets it to 1 and
 * executeBindings resets it to 0.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.webcontainer.webapp.R;

public class ActivityWebappBindingImpl extends ActivityWebappBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 8 is keyed by R.id.progressbar; the cast in the constructor is what ties it to the
     * progressBar field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_tools, 2);
        sViewsWithIds.put(R.id.iv_more_menu, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.ll_home, 5);
        sViewsWithIds.put(R.id.iv_home, 6);
        sViewsWithIds.put(R.id.webcontainer_parent_layout, 7);
        sViewsWithIds.put(R.id.progressbar, 8);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ActivityWebappBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWebappBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, iv_close maps to 4, so bindings[4] becomes ivClose, the first view
        // argument; the argument order follows the parent's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[8]
            , (EToolbar) bindings[1]
            , (FrameLayout) bindings[7]
            );
        // Everything stays marked dirty until invalidateAll sets the single flag below.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registers this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if there are any pending rebindings that may be bound now
            {
                // True from construction until the scheduled pass clears the flag.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The pass is scheduled, not run inline, so the flag stays 1 until then.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count is 0, so no observer ever calls in with a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
}

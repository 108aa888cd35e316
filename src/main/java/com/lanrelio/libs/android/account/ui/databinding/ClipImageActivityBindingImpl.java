/*
 * Fills a ClipImageActivityBinding from an inflated clip-image tree. mapBindings places the root
 * and three id-bearing views in a four-slot array, and the private constructor passes them to the
 * parent. dirtyFlags is the only state. invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it under the object's lock, since the layout has no variables to
 * evaluate.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public class ClipImageActivityBindingImpl extends ClipImageActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Index of each view with an id in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are described, so mapBindings gets null here.
        sIncludes = null;
        // Three ids take slots 1 to 3 and slot 0 is the root, so the array length passed below is
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_clip_head, 1);
        sViewsWithIds.put(R.id.id_action_clip, 2);
        sViewsWithIds.put(R.id.id_clipImageLayout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Begins at -1 so the binding counts as pending from the start.
     */
    private long dirtyFlags = -1;

    public ClipImageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClipImageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the action button and slot 3 the clip layout. Slot 1, the included header, is
        // wrapped by AccountHeaderBinding.bind only when present, else null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.lanrelio.libs.android.base.view.clip.ClipImageLayout) bindings[3]
            , bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null
            );
        // Slot 0 is the ConstraintLayout root. Its tag is cleared, then setRootTag ties this
        // binding to root so it can be looked up from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the single dirty bit and requests a rebind through the library.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Held under the lock so a set from one thread and a clear from another do not
                // interleave.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including -1, reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the reset happens; there is no bound data to push into the views.
            this.dirtyFlags = 0;
        }
    }
}

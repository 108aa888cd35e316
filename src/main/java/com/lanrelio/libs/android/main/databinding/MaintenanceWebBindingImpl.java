/*
 * Binds the maintenance web screen's tree to MaintenanceWebBinding's fields and keeps one flag
 * that says whether a rebind is pending. Construction maps the root and three views with ids into
 * four slots, casts them, hands them up, and ends by marking the binding dirty. Later,
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public class MaintenanceWebBindingImpl extends MaintenanceWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webcontainer_parent_layout, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MaintenanceWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MaintenanceWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor. progressbar is bindings[3], toolbar is
        // bindings[1] and webcontainerParentLayout is bindings[2]. A view of another type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (EToolbar) bindings[1]
            , (FrameLayout) bindings[2]
            );
        // The layout's root must be a ConstraintLayout for this cast.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes the flag from -1 to 1 and asks for a rebind, so a binding pass is scheduled as
        // soon as the binding exists.
        invalidateAll();
    }

    /**
     * True while the dirty bit is set. It starts true because mDirtyFlags begins at -1, and invalidateAll
     * then sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, since the parent received a count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

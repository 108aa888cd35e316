/*
 * Builds the force security lock binding from an inflated view tree. A static table gives each of
 * fourteen view ids a slot from 1 to 14, mapBindings walks the tree once to fill a 15-slot array,
 * and the private constructor casts every slot into the matching parent field, keeping slot 0, the
 * ConstraintLayout root, for itself. With no variables or observed fields, the rebind cycle only
 * moves mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports the state in between.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

public class ActivityForceSecurityLockBindingImpl extends ActivityForceSecurityLockBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers here must match the indexes cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Nonzero while a rebind is pending; the methods below read and write it under this object's
     * lock.
     */
    private long mDirtyFlags;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_placeholder, 1);
        sViewsWithIds.put(R.id.group_fingerprint_identify, 2);
        sViewsWithIds.put(R.id.group_set_locus, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.tv_safe_hint, 6);
        sViewsWithIds.put(R.id.iv_fingerprint, 7);
        sViewsWithIds.put(R.id.tv_fingerprint, 8);
        // Example: btn_options gets slot 9, and the constructor casts bindings[9] to Button and
        // passes it as buttonOptions.
        sViewsWithIds.put(R.id.btn_options, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_locus_status, 11);
        sViewsWithIds.put(R.id.locus_view, 12);
        sViewsWithIds.put(R.id.btn_save_locus, 13);
        sViewsWithIds.put(R.id.btn_reset_locus, 14);
    }

    public ActivityForceSecurityLockBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 15 is slot 0 for the root plus the fourteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityForceSecurityLockBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[9], (Button)bindings[14], (Button)bindings[13], (Group)bindings[2], (Group)bindings[3], (ImageView)bindings[4], (ImageView)bindings[7], (LocusPasswordView)bindings[12], (FrameLayout)bindings[1], (EToolbar)bindings[10], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[11], (TextView)bindings[6]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, where later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is evaluated; clearing the flags is all a rebind does here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}

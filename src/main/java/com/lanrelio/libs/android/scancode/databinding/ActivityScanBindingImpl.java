/*
 * Concrete binding for zb_activity_scan that finds the layout's views and hands them to
 * ActivityScanBinding. A static table maps each view id to a slot in the array that mapBindings
 * fills. The constructor casts those slots to the field types and then marks the binding dirty.
 * The layout declares no variables and no observable fields, so executeBindings only clears the
 * dirty flag.
 */
package com.lanrelio.libs.android.scancode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.scancode.R;

public class ActivityScanBindingImpl extends ActivityScanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slot indexes 1 to 10 in the mapBindings array. Slot 0 holds
     * the root view, which has no entry here, so 11 slots are requested.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A nonzero value means bindings are pending. It starts at -1, so the binding counts as
     * pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds  = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_photo, 2);
        sViewsWithIds.put(R.id.zbarview, 3);
        sViewsWithIds.put(R.id.iv_light_switch, 4);
        sViewsWithIds.put(R.id.tv_light_desc, 5);
        sViewsWithIds.put(R.id.group_light_controller, 6);
        sViewsWithIds.put(R.id.cl_error, 7);
        sViewsWithIds.put(R.id.tv_no_net_work, 8);
        sViewsWithIds.put(R.id.tv_no_data, 9);
        sViewsWithIds.put(R.id.tv_no_data_desc, 10);
    }

    public ActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot numbers must match sViewsWithIds. For example, slot 7 is cl_error and goes to
        // clError. A mismatch would throw ClassCastException or wire the wrong view to a field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7] , (Group) bindings[6] , (ImageView) bindings[4] , (EToolbar) bindings[1] , (TextView) bindings[5] , (TextView) bindings[9] , (TextView) bindings[10] , (TextView) bindings[8] , (TextView) bindings[2] , (ZBarView) bindings[3] );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock on this keeps dirtyFlags consistent between the rebind pass and calls from
        // other threads.
        synchronized (this) {
        this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so both the id and the value are ignored.
        boolean variableSet = true;
        return variableSet;
    }
}

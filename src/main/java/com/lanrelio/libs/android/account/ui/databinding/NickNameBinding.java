/*
 * Binds the nickname screen's views, including an included header layout, into the fields declared
 * by NickNameActivityBinding. The public constructor calls mapBindings to fill a six-slot array
 * from the root using the id-to-slot table. The private constructor casts the slots into the
 * superclass fields, wraps the included header in its own AccountHeaderBinding and marks the
 * binding dirty. mDirtyFlags, guarded by synchronized(this), is the only tracked state, and
 * executeBindings does nothing except clear it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountHeaderBinding;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class NickNameBinding extends NickNameActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 5 because slot 0 holds the root; slot 1 is the root view of the
        // included header.
        sViewsWithIds.put(R.id.include_nickname_header, 1);
        sViewsWithIds.put(R.id.tv_nick_name, 2);
        sViewsWithIds.put(R.id.et_nick_name, 3);
        sViewsWithIds.put(R.id.view_line4, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;


    public NickNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variableId is accepted and reported as set, but nothing is stored.
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, since no expressions are bound.
            mDirtyFlags = 0x0L;
        }
    }
    private NickNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order; the header slot
        // becomes an AccountHeaderBinding only when that view was found, and null otherwise.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[5],
                (android.widget.EditText) bindings[3]
                ,
                (bindings[1] != null) ? AccountHeaderBinding.bind((android.view.View) bindings[1]) : null
                ,
                (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag links this binding to the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

}

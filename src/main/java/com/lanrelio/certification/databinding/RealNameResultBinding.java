/*
 * Concrete binding behind UserAuthPassedBinding. mapBindings fills a six-slot array using
 * sViewsWithIds: slots 2 to 5 go to the parent as text views, slot 1 becomes a privately held
 * header binding, and slot 0 is the root layout. There are no variables or observed fields, so
 * invalidateAll and executeBindings only set and clear dirtyFlags.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.certification.R;

public class RealNameResultBinding extends UserAuthPassedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 has no entry here. The constructor still reads it for the header and binds it
        // only when mapBindings put a view there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_realName, 2);
        sViewsWithIds.put(R.id.tv_idCard, 3);
        sViewsWithIds.put(R.id.textView_type, 4);
        sViewsWithIds.put(R.id.textView_result, 5);
    }

    @Nullable
    private final AccountHeaderBinding headerInclude;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1; the constructor's L0 call sets it to 1, and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public RealNameResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RealNameResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order, which runs from slot 5 down to slot 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Kept private, unlike the public header field of UnionpayAuthBinding, so only this class
        // can reach the header's views.
        this.headerInclude = (bindings[1] != null) ? AccountHeaderBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, since this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated.
            dirtyFlags = 0;
        }
    }

}

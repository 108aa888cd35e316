/*
 * Concrete binding for account_activity_bind_mobile: it locates each view in the inflated tree and
 * hands them to the abstract parent. mapBindings walks the root and fills an array, placing each
 * view whose id is listed in sViewsWithIds into its mapped slot. The private constructor casts
 * those slots into the typed fields. The layout declares no variables or observed fields, so the
 * dirty flag only records whether a rebind is pending: invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public class ActivityBindMobileBindingImpl extends ActivityBindMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their slot in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array indexes. Indexes 0 and 1 are read separately in the constructor,
        // as the root layout and the included header.
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.iv_clear_code, 4);
        sViewsWithIds.put(R.id.btn_time, 5);
        sViewsWithIds.put(R.id.btn_complete, 6);
        sViewsWithIds.put(R.id.iv_select_agree, 7);
        sViewsWithIds.put(R.id.tv_user_agree, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final AccountHeaderBinding includedBinding;

    /**
     * Starts at -1 so every bit reads dirty before the first pass; invalidateAll narrows it to the
     * single bit 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering indexes 0 through 8 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityBindMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange can
        // return false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (Button) bindings[5]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
        );

        // The header binding is built only when slot 1 holds a view; otherwise the field stays
        // null.
        this.includedBinding = (bindings[1] != null) ? AccountHeaderBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker used while mapping. setRootTag then tags the
        // root with this binding so it can be found from the view later.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty at once so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards writes to mDirtyFlags, so a check racing with
        // invalidateAll or executeBindings sees a whole value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds the binding for a ConstraintLayout-rooted layout by locating fifteen views by id in an
 * inflated tree and passing them to its parent's constructor. mapBindings fills a 16-slot array
 * from sViewsWithIds with the root in slot 0. The private constructor casts each slot to its
 * parameter type, except slot 1, which becomes an AccountHeaderBinding. No variables or
 * observables are bound, so mDirtyFlags is the only state: invalidateAll sets it and schedules a
 * pass, and executeBindings clears it.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.libs.android.account.ui.R;

public class ResetPasswordByMobileBinding extends FindPwdByAlipayBinding {

    /**
     * With no include table, the included header is found like any other view by its id in
     * sViewsWithIds, and its own binding is made in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number indexes the array the constructor reads; for example, et_new_password
        // in slot 5 becomes the EditText passed third.
        sViewsWithIds.put(R.id.include_reset_pwd_mobile, 1);
        sViewsWithIds.put(R.id.tv_subtitle_by_mobile, 2);
        sViewsWithIds.put(R.id.cl_find_pwd_by_mobile, 3);
        sViewsWithIds.put(R.id.tv_new_password_name, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.iv_new_pwd_delete, 6);
        sViewsWithIds.put(R.id.iv_seePwd, 7);
        sViewsWithIds.put(R.id.view3, 8);
        sViewsWithIds.put(R.id.tv_new_password_again_name, 9);
        sViewsWithIds.put(R.id.et_new_password_again, 10);
        sViewsWithIds.put(R.id.iv_new_pwd_again_delete, 11);
        sViewsWithIds.put(R.id.iv_seePwd_again, 12);
        sViewsWithIds.put(R.id.view4, 13);
        sViewsWithIds.put(R.id.tv_pwd_state, 14);
        sViewsWithIds.put(R.id.btn_byMobile, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;

    public ResetPasswordByMobileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slots 1 to 15 from the table plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ResetPasswordByMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The include at slot 1
        // is wrapped by AccountHeaderBinding.bind only when present; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (bindings[1] != null) ? AccountHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // Slot 0 holds the root ConstraintLayout, which is kept private rather than exposed.
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // setRootTag stores this binding on the root after its inflation tag is cleared, so
        // DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1, so a first pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the 0x1 left by the constructor, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as accepted.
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
            // The only work a pass does is clearing the flag, under the same lock that
            // invalidateAll uses to set it.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

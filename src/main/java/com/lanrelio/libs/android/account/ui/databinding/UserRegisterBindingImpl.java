/*
 * Places the twenty id-bearing views of the registration layout into slots under a
 * ConstraintLayout root and hands them to the base class. It binds the included header into its
 * own nested binding and keeps the root in a private field. There are no variables or observed
 * fields, so the dirty flag only marks the single pass queued by the constructor, which clears it.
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

public class UserRegisterBindingImpl extends UserRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 20 and slot 0 is the root, so the array length passed below is 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_header, 1);
        sViewsWithIds.put(R.id.user_pic, 2);
        sViewsWithIds.put(R.id.et_register_mobile, 3);
        sViewsWithIds.put(R.id.iv_mobile_clear, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.et_register_code, 6);
        sViewsWithIds.put(R.id.tv_send_code, 7);
        sViewsWithIds.put(R.id.iv_code_clear, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.et_register_password, 10);
        sViewsWithIds.put(R.id.view3, 11);
        sViewsWithIds.put(R.id.iv_password_clear, 12);
        sViewsWithIds.put(R.id.iv_show_password, 13);
        sViewsWithIds.put(R.id.tv_tips_password_rule, 14);
        sViewsWithIds.put(R.id.ll_agreements, 15);
        sViewsWithIds.put(R.id.iv_select_agree, 16);
        sViewsWithIds.put(R.id.tv_agree_content, 17);
        sViewsWithIds.put(R.id.tv_agree, 18);
        sViewsWithIds.put(R.id.tv_priacy, 19);
        sViewsWithIds.put(R.id.tv_register, 20);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private UserRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order. For example,
        // etRegisterCode from slot 6 is passed first and etRegisterMobile from slot 3 second. The
        // header is a nested binding when slot 1 holds a view and null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[10]
            , bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (valnetor.android.advert.view.CircleImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flag under the lock that invalidateAll and executeBindings also take.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given 0 observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the binding holds no values to push into the views.
            mDirtyFlags = 0;
        }
    }
}

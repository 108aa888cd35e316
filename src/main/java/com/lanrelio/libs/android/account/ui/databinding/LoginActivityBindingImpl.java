/*
 * Concrete binding for the login layout, with no bound variables. The constructor has mapBindings
 * fill a 34-slot array, with slot 0 for the root and slots 1 to 33 for the views in the id table.
 * It passes those slots to the parent constructor in the parent's parameter order, clears the
 * root's tag, tags the root with this binding and schedules a first pass. The dirty-flag methods
 * share one lock on the instance. executeBindings only resets the flags because there are no
 * expressions to evaluate.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are positional keys into the bindings array. Adding a view needs a new
        // unique slot, a larger count in the mapBindings call and a matching cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_header, 1);
        sViewsWithIds.put(R.id.iv_nav_up, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.iv_username_clean, 5);
        sViewsWithIds.put(R.id.separator_username, 6);
        sViewsWithIds.put(R.id.rl_login_pwd, 7);
        sViewsWithIds.put(R.id.cl_login_pwd, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.iv_password_visible, 10);
        sViewsWithIds.put(R.id.iv_password_clean, 11);
        sViewsWithIds.put(R.id.cl_login_code, 12);
        sViewsWithIds.put(R.id.et_login_code, 13);
        sViewsWithIds.put(R.id.tv_send_code, 14);
        sViewsWithIds.put(R.id.iv_clear_vcode, 15);
        sViewsWithIds.put(R.id.separator_password, 16);
        sViewsWithIds.put(R.id.btn_login, 17);
        sViewsWithIds.put(R.id.btn_code_login, 18);
        sViewsWithIds.put(R.id.btn_register, 19);
        sViewsWithIds.put(R.id.btn_forget_password, 20);
        sViewsWithIds.put(R.id.barrier_label, 21);
        sViewsWithIds.put(R.id.ll_agreements, 22);
        sViewsWithIds.put(R.id.iv_select_agree, 23);
        sViewsWithIds.put(R.id.tv_agree_content, 24);
        sViewsWithIds.put(R.id.tv_agree, 25);
        sViewsWithIds.put(R.id.tv_priacy, 26);
        sViewsWithIds.put(R.id.tv_other_moth, 27);
        sViewsWithIds.put(R.id.iv_mobile_onekeyLogin, 28);
        sViewsWithIds.put(R.id.iv_wechatLogin, 29);
        sViewsWithIds.put(R.id.iv_alipayLogin, 30);
        sViewsWithIds.put(R.id.tv_help, 31);
        sViewsWithIds.put(R.id.btn_register1, 32);
        sViewsWithIds.put(R.id.space_gestures_bar, 33);
    }

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33, leaving room for the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of fields here differs from the table: barrierLabel reads slot 21,
        // btnCodeLogin slot 18 and rootLayout slot 0. Each cast must match the slot its id was
        // given.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (com.lanrelio.libs.android.base.widget.UIEditText) bindings[4]
            , (android.widget.Space) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (valnetor.android.advert.view.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            );
        // There is no separate root field here; the root already lives in rootLayout, so its tag
        // is cleared through that field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, replacing the all-ones value the field initializer
                // set before this body ran; 0x1 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored or rebound.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; with no expressions, a pass writes nothing to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

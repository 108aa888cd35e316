/*
 * Maps the seventeen id-bearing views of the apply-info entry layout into slots and passes them to
 * the base class. It binds the included header into its own nested binding. The root
 * ConstraintLayout fills the base class's rootLayout field, so this class keeps no separate root
 * field. There are no variables or observed fields, so a binding pass only clears the dirty flag
 * set at construction.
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

public class TypeInApplyInfoBindingImpl extends TypeInApplyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 17 in layout order. Slot 0 is the root, which is why the array length
     * passed below is 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_apply_info_header, 1);
        sViewsWithIds.put(R.id.tv_subtitle_by_applyInfo, 2);
        sViewsWithIds.put(R.id.tv_apply_info_name, 3);
        sViewsWithIds.put(R.id.et_realName, 4);
        sViewsWithIds.put(R.id.iv_clear_realname, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.tv_apply_info_idcard, 7);
        sViewsWithIds.put(R.id.et_idCard, 8);
        sViewsWithIds.put(R.id.iv_clear_idcard, 9);
        sViewsWithIds.put(R.id.tv_subtitle_applyinfo, 10);
        sViewsWithIds.put(R.id.btn_example, 11);
        sViewsWithIds.put(R.id.btn_capture, 12);
        sViewsWithIds.put(R.id.tv_introduce, 13);
        sViewsWithIds.put(R.id.iv_img, 14);
        sViewsWithIds.put(R.id.barrier_button_top, 15);
        sViewsWithIds.put(R.id.tv_safe_hint, 16);
        sViewsWithIds.put(R.id.btn_submit_apply, 17);
    }
    private long mDirtyFlags = -1L;

    public TypeInApplyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TypeInApplyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // btnCapture comes from slot 12 but is passed before btnExample from slot 11. The header
        // becomes a nested binding only if slot 1 holds a view; otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // rootLayout is slot 0, the root itself, so this clears the root's layout tag after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues one pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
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
        // The observed-field count given to the base class is 0, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated, since the binding holds no values to
            // apply.
            mDirtyFlags = 0;
        }
    }
}

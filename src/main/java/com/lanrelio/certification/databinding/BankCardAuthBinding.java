/*
 * Concrete binding behind UnionpayAuthBinding. The public constructor asks
 * ViewDataBinding.mapBindings to collect 13 views into an array, using sViewsWithIds to put each
 * layout id at a fixed slot. The private constructor then hands those slots to the parent in the
 * parent's parameter order. No variables or observed fields are kept, so the rebind cycle only
 * toggles dirtyFlags: invalidateAll marks the binding dirty and schedules a pass, and
 * executeBindings clears the flag without touching any view.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.alipay.deviceid.module.support.AccountHeaderBinding;
import com.lanrelio.certification.R;
import com.lanrelio.certification.view.BandCardEditText;

public class BankCardAuthBinding extends UnionpayAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indexes read in the private constructor. Slot 0 has no id
        // here because it is read below as the root layout, so the array needs 13 entries for ids
        // 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_unionpay_header, 1);
        sViewsWithIds.put(R.id.tv_ocr_tip, 2);
        sViewsWithIds.put(R.id.ll_name, 3);
        sViewsWithIds.put(R.id.et_realName, 4);
        sViewsWithIds.put(R.id.et_idCard, 5);
        sViewsWithIds.put(R.id.ll_bank_card, 6);
        sViewsWithIds.put(R.id.et_bank_num, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.ll_phone_number, 9);
        sViewsWithIds.put(R.id.et_phone_num, 10);
        sViewsWithIds.put(R.id.tv_details, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Set to 1 by invalidateAll in the constructor; c0 resets it to 0, and hasPendingBindings reports any other value as
     * pending.
     */
    private long dirtyFlags = -1;

    public BankCardAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BankCardAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, btn_submit
        // sits in slot 12 but is the first view argument. Slot 1 holds the included header's root
        // view, which is wrapped with AccountHeaderBinding.bind, or passed as null when
        // mapBindings left it empty. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (BandCardEditText) bindings[7]
                , (EditText) bindings[5]
                , (EditText) bindings[10]
                , (EditText) bindings[4]
                , (bindings[1] != null) ? AccountHeaderBinding.bind((android.view.View) bindings[1]) : null
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (View) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root layout's tag; setRootTag then attaches this binding to root so it can be
        // looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings pass.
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
            // The flag is written under the same lock that hasPendingBindings and executeBindings
            // use, so all three see one consistent value; requestRebind then schedules the pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so no change notification can ever require a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value; this binding keeps no variables, so
        // true is returned even for ids it does not know.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views; the pass only clears the flag so that
            // hasPendingBindings turns false.
            dirtyFlags = 0;
        }
    }

}

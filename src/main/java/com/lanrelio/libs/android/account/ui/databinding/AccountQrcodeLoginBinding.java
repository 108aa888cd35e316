/*
 * Fills an ActivityQrcodeLoginBinding from an inflated QR code login tree. mapBindings finds five
 * id-bearing views plus the root, the included header is wrapped with AccountHeaderBinding.bind,
 * and all are passed to the parent constructor. The layout has no variables or observed fields, so
 * dirtyFlags only marks a pending rebind. invalidateAll sets it and executeBindings clears it,
 * both under the object's lock.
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

public class AccountQrcodeLoginBinding extends ActivityQrcodeLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // Index of each view with an id in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids fill slots 1 to 5 and slot 0 is the root, giving the length 6 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_header, 1);
        sViewsWithIds.put(R.id.iv_qrcode_login, 2);
        sViewsWithIds.put(R.id.tv_qrcode_login_tips, 3);
        sViewsWithIds.put(R.id.btn_qrcode_login, 4);
        sViewsWithIds.put(R.id.btn_qrcode_login_cancel, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts as -1, every bit set, so it counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public AccountQrcodeLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccountQrcodeLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the buttons from slots 4 and 5 first, then the header from slot 1, the
        // image from slot 2 and the tips text from slot 3. The header wrapper is built only when
        // slot 1 holds a view; otherwise null is passed on.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , bindings[1] != null ? AccountHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the ConstraintLayout root. Clearing its tag and calling setRootTag links this
        // binding to the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1L and asks the library to schedule a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending; the initial -1 also counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and value are ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since nothing in the layout is bound to data.
            this.dirtyFlags = 0;
        }
    }
}

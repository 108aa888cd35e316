/*
 * Binds the locus-password layout and drives one expression: the boolean locusSetting decides
 * whether the group view at slot 1 is visible. setLocusSetting, directly or through setVariable,
 * stores the value, marks flag 0x1 and requests a rebind. invalidateAll marks flag 0x2 instead.
 * executeBindings later takes and clears the flags under the instance lock. If either bit is set,
 * it makes the group GONE when locusSetting is true and VISIBLE when it is false.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.AccountBR;
import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class LocusPasswordBinding extends ActivityLocusPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_locus_status, 3);
        sViewsWithIds.put(R.id.locus_view, 4);
        sViewsWithIds.put(R.id.btn_save_locus, 5);
        sViewsWithIds.put(R.id.btn_reset_locus, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    public LocusPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the group at 1, and the five id-mapped views at 2 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocusPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.lanrelio.libs.android.securitylock.view.LocusPasswordView) bindings[4]
            , (com.lanrelio.libs.android.base.view.EToolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The group has no entry in the id table above, so mapBindings locates it through its view
        // tag, which is cleared here once the group has been captured.
        this.group.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only AccountBR.locusSetting is accepted; any other id returns false. The boolean cast unboxes, so a null
        // value throws NullPointerException.
        if (AccountBR.locusSetting == variableId) {
            setLocusSetting((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocusSetting(boolean LocusSetting) {
        // The field is written before the flag is set under the lock. executeBindings reads the
        // field after taking the flags, so it sees the new value.
        this.locusSetting = LocusSetting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for the locusSetting property are notified before the rebind is
        // queued.
        notifyPropertyChanged(AccountBR.locusSetting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step, so a change arriving during the pass
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // locusSetting
        boolean locusSetting = this.locusSetting;
        int locusSettingViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both the locusSetting bit and the full-invalidate bit. For example,
        // after setLocusSetting(true) the copied flags are 0x1, the test passes, and the group is
        // set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (locusSetting) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            locusSettingViewVISIBLEViewGONE = locusSetting ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch executeBindings
        if ((dirtyFlags & 0x3L) != 0) {
            this.group.setVisibility(locusSettingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locusSetting
        flag 1 (0x2L): null
        flag 2 (0x4L): locusSetting ? View.GONE : View.VISIBLE == View.VISIBLE
        flag 3 (0x8L): locusSetting ? View.GONE : View.VISIBLE == View.GONE
    flag mapping end*/
}

/*
 * Binds the account cancellation step layout by walking an inflated tree once, collecting its
 * views by id and handing them to the abstract parent's constructor. sViewsWithIds gives each id a
 * slot from 1 to 27, mapBindings fills a 28-element array with the root in slot 0, and the private
 * constructor casts each slot to the parent field's type. Nothing is bound from variables or
 * observables, so the only state is mDirtyFlags. invalidateAll sets it and schedules a pass,
 * hasPendingBindings reads it, and executeBindings clears it, all under the instance lock.
 */
package com.lanrelio.libs.android.account.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.account.ui.R;

public class AccountCancellationStepContentBinding extends AccountCancellationStepBinding {

    /**
     * A null include table tells mapBindings there are no included layouts to bind as separate
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; a view whose id is not
     * listed here gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0; the top slot 27
        // plus that root slot yields the array size 28 passed below.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsv_content, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_name_value, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.rl_phone, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.tv_phone_value, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.rl_pic_code, 12);
        sViewsWithIds.put(R.id.rl_tx_yzm, 13);
        sViewsWithIds.put(R.id.iv_yzm_code, 14);
        sViewsWithIds.put(R.id.tv_yzm_code, 15);
        // The id iv_yzm_value goes to slot 16, which the constructor passes on as yzmValue, while
        // tv_yzm_value in slot 20 becomes tvYzmValue.
        sViewsWithIds.put(R.id.iv_yzm_value, 16);
        sViewsWithIds.put(R.id.view5, 17);
        sViewsWithIds.put(R.id.rl_sms_code, 18);
        sViewsWithIds.put(R.id.tv_send_code, 19);
        sViewsWithIds.put(R.id.tv_yzm_value, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.rl_other, 22);
        sViewsWithIds.put(R.id.tv_select_type, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.tv_ins_value, 25);
        sViewsWithIds.put(R.id.tv_lenght, 26);
        sViewsWithIds.put(R.id.btn_next, 27);
    }
    // views
    @NonNull
    private final CoordinatorLayout mRootView;

    public AccountCancellationStepContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings does the single tree walk; its array then feeds the private constructor,
        // which is why this public one has no body of its own.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private AccountCancellationStepContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. Order follows the parent's parameters, so bindings[27] for btn_next
        // comes second as btnNext.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[17]
            );
        // The root CoordinatorLayout sits in slot 0 and is kept private rather than exposed as a
        // field.
        this.mRootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding stored on the
        // root, where DataBindingUtil.getBinding can find it later.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later frame rather than running it at once, so
        // several invalidations in a row collapse into one pass.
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
        // No variable is stored: every id and value is reported as accepted and nothing becomes
        // dirty.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as invalidateAll means a pass ends with
        // hasPendingBindings false until the next invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the form layout. mapBindings fills a 29-slot array from the inflated tree:
 * slot 0 holds the root, and slots 1 to 28 hold the ids listed in viewsWithIds. The private
 * constructor then hands those slots to UserAuthApplyInfoBinding in that class's parameter order.
 * The binding declares no variables and observes no fields, so its flag only records whether a
 * rebind was requested. invalidateAll sets it to 1 and executeBindings resets it to 0 without
 * touching any view.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;

public class UserAuthApplyInfoBindingImpl extends UserAuthApplyInfoBinding {
    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id has its own slot from 1 to 28. Adding a view means a new entry here, a larger count
     * in mapBindings and a matching argument in the private constructor.
     */
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_input_header, 1);
        sparseIntArray.put(R.id.iv_back, 2);
        sparseIntArray.put(R.id.tv_title, 3);
        sparseIntArray.put(R.id.rl_prompt, 4);
        sparseIntArray.put(R.id.tv_desc, 5);
        sparseIntArray.put(R.id.ll_submit, 6);
        sparseIntArray.put(R.id.btn_remind, 7);
        sparseIntArray.put(R.id.sl_cert_view, 8);
        sparseIntArray.put(R.id.et_realName, 9);
        sparseIntArray.put(R.id.et_idCard, 10);
        sparseIntArray.put(R.id.tv_subtitle_applyinfo, 11);
        sparseIntArray.put(R.id.btn_capture, 12);
        sparseIntArray.put(R.id.rl_introduce, 13);
        sparseIntArray.put(R.id.iv, 14);
        sparseIntArray.put(R.id.tv_introduce, 15);
        sparseIntArray.put(R.id.rl_example_photo, 16);
        sparseIntArray.put(R.id.tv_example_photo, 17);
        sparseIntArray.put(R.id.iv_img_example, 18);
        sparseIntArray.put(R.id.rl_photo, 19);
        sparseIntArray.put(R.id.tv_photo, 20);
        sparseIntArray.put(R.id.iv_img, 21);
        sparseIntArray.put(R.id.tv_fail_renson, 22);
        sparseIntArray.put(R.id.ll_visible, 23);
        sparseIntArray.put(R.id.rl_look_example, 24);
        sparseIntArray.put(R.id.tv_look_example, 25);
        sparseIntArray.put(R.id.btnNext_submitApply, 26);
        sparseIntArray.put(R.id.tv_details, 27);
        sparseIntArray.put(R.id.btn_other, 28);
    }

    public UserAuthApplyInfoBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 29 slots: slot 0 for the root plus the 28 id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, UserAuthApplyInfoBindingImpl.includes, UserAuthApplyInfoBindingImpl.viewsWithIds));
    }

    private UserAuthApplyInfoBindingImpl(
            final DataBindingComponent component,
            final View rootView,
            final Object[] bindings
    ) {
        // Arguments follow the superclass parameter order. Slot 12 (R.id.btn_capture) comes first
        // and becomes captureButton, slot 26 (R.id.btnNext_submitApply) becomes submitButton and
        // slot 28 (R.id.btn_other) becomes otherButton. Each cast must match the view's type in
        // the layout, or construction throws ClassCastException.
        super(component, rootView, 0, (Button) bindings[12], (Button) bindings[26], (Button) bindings[28], (AppCompatTextView) bindings[7], (EditText) bindings[10], (EditText) bindings[9], (AppCompatImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[21], (ImageView) bindings[18], (LinearLayout) bindings[0], (LinearLayout) bindings[6], (View) bindings[23], (RelativeLayout) bindings[16], (RelativeLayout) bindings[1], (LinearLayout) bindings[13], (RelativeLayout) bindings[24], (RelativeLayout) bindings[19], (RelativeLayout) bindings[4], (ScrollView) bindings[8], (AppCompatTextView) bindings[5], (TextView) bindings[27], (TextView) bindings[17], (TextView) bindings[22], (TextView) bindings[15], (AppCompatTextView) bindings[25], (TextView) bindings[20], (TextView) bindings[11], (TextView) bindings[3]);
        // The -1 is replaced by 1 in L0, leaving one pending bit that executeBindings clears.
        this.dirtyFlags = -1L;
        // rootLayout is the inherited field filled from slot 0, so this clears the root view's own
        // tag before setRootTag records the binding on rootView.
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports any id as handled and keeps nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldCount is 0, so no field change is ever observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because there are no expressions to evaluate.
            this.dirtyFlags = 0L;
        }
    }
}

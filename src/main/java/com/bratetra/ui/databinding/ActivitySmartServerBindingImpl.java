/*
 * Binds the activity_smart_server layout, which declares no variables and no observed fields. The
 * constructor maps the view tree into a 14-slot array, passes the fixed slots to the base class
 * and marks itself dirty. After that the dirty flag only moves between 0x1, after invalidateAll,
 * and 0, after executeBindings. executeBindings updates no views.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class ActivitySmartServerBindingImpl extends ActivitySmartServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills, and slot 0 is kept for the root.
        // For example, R.id.et_input is put at 9, so its view arrives as bindings[9] and becomes
        // the etInput argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_dialogue_bottom, 1);
        sViewsWithIds.put(R.id.rv_dialogue, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_speak_switch, 4);
        sViewsWithIds.put(R.id.iv_start_voice, 5);
        sViewsWithIds.put(R.id.iv_keyboard, 6);
        sViewsWithIds.put(R.id.group_input, 7);
        sViewsWithIds.put(R.id.input_background, 8);
        sViewsWithIds.put(R.id.et_input, 9);
        sViewsWithIds.put(R.id.space_top_et_input, 10);
        sViewsWithIds.put(R.id.space_bottom_et_input, 11);
        sViewsWithIds.put(R.id.iv_switch_voice, 12);
        sViewsWithIds.put(R.id.tv_send, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    // Methods
    public ActivitySmartServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13, so every mapped id fits along with the root at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySmartServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this layout observes nothing, which is why onFieldChange
        // never receives an id it must handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that inflation left on the root ConstraintLayout; setRootTag then records
        // this binding on the root so bind can find it again.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x1
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now; the lock above is
        // already released at this point.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

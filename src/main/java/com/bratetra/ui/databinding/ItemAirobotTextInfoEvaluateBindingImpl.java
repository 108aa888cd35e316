/*
 * Binds item_airobot_text_info_evaluate, a layout with no variables and no observed fields, by
 * mapping its five views and passing them to the base class. Its dirty flag starts as all ones and
 * becomes 0x1 in the constructor through invalidateAll. It drops to 0 once executeBindings runs,
 * and that method touches no view.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class ItemAirobotTextInfoEvaluateBindingImpl extends ItemAirobotTextInfoEvaluateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table, not the constructor's argument order: tvAvail is
        // slot 2 and tvFutility slot 4, interleaved with the two plain Views at slots 1 and 3.
        sViewsWithIds.put(R.id.view_place, 1);
        sViewsWithIds.put(R.id.tv_avail, 2);
        sViewsWithIds.put(R.id.view_place1, 3);
        sViewsWithIds.put(R.id.tv_futility, 4);
    }

    // Methods
    public ItemAirobotTextInfoEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus the ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAirobotTextInfoEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // this.root is the superclass field holding bindings[0], not the constructor's root
        // parameter; its tag is cleared before setRootTag stores this binding on the parameter.
        this.root.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value, because the layout declares no variables.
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

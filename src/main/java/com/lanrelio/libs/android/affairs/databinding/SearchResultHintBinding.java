/*
 * Concrete binding for the empty search-result item layout. It maps the views with ids
 * tv_search_result and btn_search, plus the root LinearLayout, into a three-slot array and passes
 * them to the parent as textView, button and layout. With no variables or observed fields,
 * dirtyFlags only marks a pending pass. invalidateAll sets 0x1 and executeBindings clears it.
 */
package com.lanrelio.libs.android.affairs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.affairs.R;

public class SearchResultHintBinding extends SearchResultEmptyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root holds slot 0, tv_search_result slot 1 and btn_search slot 2, so the array size
        // is 3.
        sViewsWithIds.put(R.id.tv_search_result, 1);
        sViewsWithIds.put(R.id.btn_search, 2);
    }

    public SearchResultHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order of button, layout and textView, which
        // is why slot 2 comes before slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tag that mapping read from the root before setRootTag records this binding
        // on it.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When this binding is included in another, the containing binding runs this pass
                // from its own executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

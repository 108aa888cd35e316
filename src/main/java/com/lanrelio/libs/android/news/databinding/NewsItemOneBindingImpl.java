/*
 * Binds the news-item layout whose views have the ids iv_news_image, tv_news_title and
 * tv_news_source, and hands them to the NewsItemNewsOneBinding parent class as typed fields. The
 * public constructor builds a view array from the root. The private constructor passes it on and
 * marks the binding dirty. The binding has no variables or observed fields, so a rebind only
 * clears the dirty flag under the instance lock.
 */
package com.lanrelio.libs.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.view.MediumBoldTextView;

public class NewsItemOneBindingImpl extends NewsItemNewsOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root layout, so the slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_news_image, 1);
        sViewsWithIds.put(R.id.tv_news_title, 2);
        sViewsWithIds.put(R.id.tv_news_source, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public NewsItemOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root plus the three ids mapped above. A new id would need both a
        // larger size and its own slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsItemOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order. The image is in
        // slot 1, the source in slot 3 and the title in slot 2, so swapping indices would cast the
        // wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (MediumBoldTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view now that mapBindings has read it.
        this.rootLayout.setTag(null);
        // Records this binding on the root so a later lookup by view can return it.
        setRootTag(root);
        // Runs after the field initializer, so the dirty flag ends up as 1, not its all-bits start
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. Only one bit is used because there
                // are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that the writers use, so a call from another
            // thread sees the latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so any id and value are accepted and ignored, and the
        // call reports success.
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
            // There is nothing to push into the views, so executing bindings only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete ItemInteractionLayoutBinding for a postal-survey item: it maps the view tree into a
 * six-slot array and passes the mapped views to the parent constructor. Its binding cycle tracks
 * only dirtyFlags, which starts at -1, becomes 1 in invalidateAll and returns to 0 in
 * executeBindings; there are no variables or observed fields to bind.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.R;

public class PostalSurveyItemBinding extends ItemInteractionLayoutBinding {


    @Nullable

    private static final IncludedLayouts includes = null;


    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();

        // view id -> index in the mapped bindings array
        viewsWithIds.put(R.id.iv_postal_survey, 1);

        viewsWithIds.put(R.id.tv_postal_survey_title, 2);

        viewsWithIds.put(R.id.tv_postal_survey_status, 3);

        viewsWithIds.put(R.id.tv_postal_survey_number, 4);

        viewsWithIds.put(R.id.tv_postal_survey_time, 5);

    }


    private long dirtyFlags = -1;


    public PostalSurveyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 6 slots: the root at 0 and the five mapped views at indices 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));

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

            dirtyFlags = 0x1;

        }

        requestRebind();

    }


    @Override

    protected void executeBindings() {

        synchronized(this) {

            dirtyFlags = 0;

        }

    }

    private PostalSurveyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are reordered into the parent's parameter order: icon from 1, rootLayout from 0,
        // numberText from 4, statusText from 3, timeText from 5 and titleText from 2, so changing
        // an index in viewsWithIds means changing it here too.
        super(bindingComponent, root, 0

        , (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2] );

        // Uses the field the parent constructor has just stored from bindings[0].
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

            return variableSet;

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

}

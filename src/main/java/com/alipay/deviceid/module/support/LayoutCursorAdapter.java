/*
 * Extends CursorAdapter so that a subclass need only bind cursor rows, while row views and
 * drop-down views are inflated here from stored layout ids. Every constructor sets both ids to the
 * same layout and fetches the LayoutInflater from the context; the setters can later change either
 * one.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter
{
    /**
     * Starts equal to layout and is read only by newDropDownView.
     */
    private int dropDownLayout;

    private LayoutInflater inflater;

    private int layout;

    @Deprecated
    public LayoutCursorAdapter(final Context context, final int layout,
            final Cursor c)
    {
        // Both deprecated constructors pass their arguments to CursorAdapter's matching deprecated
        // constructors; the flags form below is the non-deprecated path.
        super(context, c);
        this.layout = layout;
        dropDownLayout = layout;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Deprecated
    public LayoutCursorAdapter(final Context context, final int layout,
            final Cursor c, final boolean autoRequery)
    {
        super(context, c, autoRequery);
        this.layout = layout;
        dropDownLayout = layout;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LayoutCursorAdapter(final Context context, final int layout,
            final Cursor c, final int flags)
    {
        // flags goes to CursorAdapter unchanged, where it selects auto-requery and
        // content-observer behaviour.
        super(context, c, flags);
        this.layout = layout;
        dropDownLayout = layout;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newDropDownView(final Context pContext, final Cursor cursor,
            final ViewGroup parent)
    {
        // attachToRoot is false because the adapter's parent attaches returned views itself;
        // parent only supplies layout params.
        return inflater.inflate(dropDownLayout, parent, false);
    }

    @Override
    public View newView(final Context context, final Cursor cursor,
            final ViewGroup parent)
    {
        return inflater.inflate(layout, parent, false);
    }

    /**
     * Affects only views inflated after the call; views already created and reused by the adapter
     * keep the old layout.
     */
    public void setDropDownLayout(final int dropDownLayout)
    {
        this.dropDownLayout = dropDownLayout;
    }

    public void setLayout(final int layout)
    {
        this.layout = layout;
    }
}

/*
 * Inflates search_item_bus_timetable, or wraps an existing row, and holds its six text views for
 * the line, the direction, the arrival and the seasonal times. The constructor finds each one by
 * id without checking, for both routes.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_bus_timetable: tvSeasonTime the summer and winter times, tvArrival arrival, tvDirection direction, tvLine the line, tvSummer summer, tvWinter winter. */
public final class SearchItemBusTimetableBinding implements ViewBinding {
    private final View root;
    public final TextView tvLine;
    public final TextView tvDirection;
    public final TextView tvArrival;
    public final TextView tvSeasonTime;
    public final TextView tvSummer;
    public final TextView tvWinter;

    /**
     * An absent id makes findViewById return null, so a field can be null when a view of another
     * layout is wrapped; no error comes until it is used.
     */
    private SearchItemBusTimetableBinding(View root) {
        this.root = root;
        tvLine = root.findViewById(R.id.tv_line);
        tvDirection = root.findViewById(R.id.tv_direction);
        tvArrival = root.findViewById(R.id.tv_arrival);
        tvSeasonTime = root.findViewById(R.id.tv_season_time);
        tvSummer = root.findViewById(R.id.tv_summer);
        tvWinter = root.findViewById(R.id.tv_winter);
    }

    @NonNull
    public static SearchItemBusTimetableBinding bind(@NonNull View root) {
        // Runs the same lookups as inflate on a view the caller already has.
        return new SearchItemBusTimetableBinding(root);
    }

    @NonNull
    public static SearchItemBusTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemBusTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated with attach false so the parent's layout params are used.
        View root = inflater.inflate(R.layout.search_item_bus_timetable, parent, false);
        // Attaching needs a non-null parent; inflate(inflater) passes null and false.
        if (attach) parent.addView(root);
        return new SearchItemBusTimetableBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_bus_timetable: c the summer and winter times, d arrival, e direction, f the line, g summer, h winter. */
public final class SearchItemBusTimetableBinding implements ViewBinding {
    private final View root;
    public final TextView f;
    public final TextView e;
    public final TextView d;
    public final TextView c;
    public final TextView g;
    public final TextView h;

    private SearchItemBusTimetableBinding(View root) {
        this.root = root;
        f = root.findViewById(R.id.tv_line);
        e = root.findViewById(R.id.tv_direction);
        d = root.findViewById(R.id.tv_arrival);
        c = root.findViewById(R.id.tv_season_time);
        g = root.findViewById(R.id.tv_summer);
        h = root.findViewById(R.id.tv_winter);
    }

    @NonNull
    public static SearchItemBusTimetableBinding bind(@NonNull View root) {
        return new SearchItemBusTimetableBinding(root);
    }

    @NonNull
    public static SearchItemBusTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemBusTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_bus_timetable, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemBusTimetableBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

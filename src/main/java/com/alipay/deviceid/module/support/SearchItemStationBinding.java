package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valnetor.android.search.R;

/** View binding of search_item_station: b the bus mark, c the touched mark, d the line, e the dot, g the end mark, h the nearest mark, i the start mark, j the name. */
public final class SearchItemStationBinding implements ViewBinding {
    private final View root;
    public final View i;
    public final AppCompatImageView e;
    public final AppCompatImageView c;
    public final View g;
    public final View d;
    public final AppCompatImageView b;
    public final AppCompatImageView h;
    public final TextView j;

    private SearchItemStationBinding(View root) {
        this.root = root;
        i = root.findViewById(R.id.view_station_start);
        e = root.findViewById(R.id.iv_station_dot);
        c = root.findViewById(R.id.iv_station_touch);
        g = root.findViewById(R.id.view_station_end);
        d = root.findViewById(R.id.view_station_line);
        b = root.findViewById(R.id.iv_station_bus);
        h = root.findViewById(R.id.iv_station_lately);
        j = root.findViewById(R.id.tv_station_name);
    }

    @NonNull
    public static SearchItemStationBinding bind(@NonNull View root) {
        return new SearchItemStationBinding(root);
    }

    @NonNull
    public static SearchItemStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.search_item_station, parent, false);
        if (attach) parent.addView(root);
        return new SearchItemStationBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

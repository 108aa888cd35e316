/*
 * Holds the views of a search_item_station row: start and end marks, a line, a dot, touch, bus and
 * nearest marks, and the station name. The eight views are resolved by id once in the private
 * constructor, and the binding sets no state on them, so the caller decides which marks show for
 * each stop.
 */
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

/** View binding of search_item_station: ivStationBus the bus mark, ivStationTouch the touched mark, viewStationLine the line, ivStationDot the dot, viewStationEnd the end mark, ivStationLately the nearest mark, viewStationStart the start mark, tvStationName the name. */
public final class SearchItemStationBinding implements ViewBinding {
    private final View root;
    /**
     * The start, end and line views are plain Views, so any view class under their ids passes; the
     * image marks must be AppCompatImageView or a subclass, or the constructor throws
     * ClassCastException.
     */
    public final View viewStationStart;
    public final AppCompatImageView ivStationDot;
    public final AppCompatImageView ivStationTouch;
    public final View viewStationEnd;
    public final View viewStationLine;
    public final AppCompatImageView ivStationBus;
    public final AppCompatImageView ivStationLately;
    public final TextView tvStationName;

    private SearchItemStationBinding(View root) {
        this.root = root;
        viewStationStart = root.findViewById(R.id.view_station_start);
        ivStationDot = root.findViewById(R.id.iv_station_dot);
        ivStationTouch = root.findViewById(R.id.iv_station_touch);
        viewStationEnd = root.findViewById(R.id.view_station_end);
        viewStationLine = root.findViewById(R.id.view_station_line);
        ivStationBus = root.findViewById(R.id.iv_station_bus);
        ivStationLately = root.findViewById(R.id.iv_station_lately);
        // A missing id leaves its field null rather than failing here.
        tvStationName = root.findViewById(R.id.tv_station_name);
    }

    @NonNull
    public static SearchItemStationBinding bind(@NonNull View root) {
        return new SearchItemStationBinding(root);
    }

    @NonNull
    public static SearchItemStationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no params until it is added to a
        // container.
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

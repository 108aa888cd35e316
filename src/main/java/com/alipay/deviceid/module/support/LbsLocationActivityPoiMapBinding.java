package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import valnetor.android.sdk.lbs.location.api.R;

/**
 * View binding of R.layout.lbs_location_activity_poi_map (the POI map screens): b the POI card,
 * c the map's container.
 */
public final class LbsLocationActivityPoiMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PoiCardBinding b;
    public final FrameLayout c;

    private LbsLocationActivityPoiMapBinding(FrameLayout rootView, PoiCardBinding b, FrameLayout c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LbsLocationActivityPoiMapBinding c(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.lbs_location_activity_poi_map, null, false);
        return new LbsLocationActivityPoiMapBinding((FrameLayout) root, PoiCardBinding.bind(root.findViewById(R.id.poi_card)), root.findViewById(R.id.map_container));
    }
}

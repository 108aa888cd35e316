/*
 * Inflates the POI map screen with no parent and wraps its FrameLayout root, the card's own
 * binding and the map container; inflate is the only way to build it.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import valnetor.android.sdk.lbs.location.api.R;

/**
 * View binding of R.layout.lbs_location_activity_poi_map (the POI map screens): the POI card
 * and the map's container.
 */
public final class LbsLocationActivityPoiMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PoiCardBinding poiCard;
    public final FrameLayout mapContainer;

    private LbsLocationActivityPoiMapBinding(FrameLayout rootView, PoiCardBinding poiCard, FrameLayout mapContainer) {
        this.rootView = rootView;
        this.poiCard = poiCard;
        this.mapContainer = mapContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LbsLocationActivityPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not applied by this
        // call.
        View root = inflater.inflate(R.layout.lbs_location_activity_poi_map, null, false);
        // The layout root must be a FrameLayout or the cast throws ClassCastException; the card is
        // bound through its included view, found by R.id.poi_card.
        return new LbsLocationActivityPoiMapBinding((FrameLayout) root, PoiCardBinding.bind(root.findViewById(R.id.poi_card)), root.findViewById(R.id.map_container));
    }
}

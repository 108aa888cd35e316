/*
 * Binds the main_fragment_simplify_home layout, whose root is a FrameLayout, to typed fields for
 * the app bar, avatar, service list, empty-state stub, location and weather text. inflate builds
 * the layout and passes its root to bind. bind resolves the six ids with
 * ViewBindings.findChildViewById in a fixed order and either creates the binding or throws with
 * the first missing id's resource name.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

public final class SimplifyHomeFragmentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Layout root, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by R.id.appbar.
     */
    @NonNull
    public final ConstraintLayout appbarLayout;

    /**
     * Found by R.id.iv_user_avatar.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Found by R.id.rv_service_list.
     */
    @NonNull
    public final RecyclerView rvServiceList;

    /**
     * Found by R.id.stub_no_data. This holds the stub itself, and once inflated the stub leaves
     * the hierarchy, so the inflated view has to be taken from ViewStub.inflate().
     */
    @NonNull
    public final ViewStub noDataStub;

    /**
     * Found by R.id.tv_location.
     */
    @NonNull
    public final TextView locationText;

    /**
     * Found by R.id.tv_weather_desc.
     */
    @NonNull
    public final TextView weatherDescText;

    /**
     * Private, so bind is the only creator, and it calls this only after all six lookups succeed.
     */
    private SimplifyHomeFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout appbar, @NonNull ImageView ivUserAvatar,
            @NonNull RecyclerView rvServiceList, @NonNull ViewStub stubNoData,
            @NonNull TextView tvLocation, @NonNull TextView tvWeatherDesc) {
        this.rootView = rootView;
        this.appbarLayout = appbar;
        this.avatarImage = ivUserAvatar;
        this.rvServiceList = rvServiceList;
        this.noDataStub = stubNoData;
        this.locationText = tvLocation;
        this.weatherDescText = tvWeatherDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimplifyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplifyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, which bind needs, instead
        // of the parent.
        View root = inflater.inflate(R.layout.main_fragment_simplify_home, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to its field type, so an id that names a different view class throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static SimplifyHomeFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appbar;
            ConstraintLayout appbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.rv_service_list;
            RecyclerView rvServiceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvServiceList == null) {
                break missingId;
            }

            id = R.id.stub_no_data;
            ViewStub stubNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubNoData == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_weather_desc;
            TextView tvWeatherDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherDesc == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a FrameLayout.
            return new SimplifyHomeFragmentBinding((FrameLayout) rootView, appbar, ivUserAvatar,
                    rvServiceList, stubNoData, tvLocation, tvWeatherDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

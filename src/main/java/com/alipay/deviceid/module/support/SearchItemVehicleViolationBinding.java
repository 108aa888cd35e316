/*
 * Binds the two required views of the vehicle-violation search item, a ViewPager2Indicator and a
 * ViewPager2, under a ConstraintLayout root. inflate delegates to inflateWithParent, which
 * inflates without attaching, attaches by hand when asked, and passes the root to bind. bind looks
 * up the indicator first and then the pager, and throws NullPointerException naming the first one
 * missing.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import valnetor.android.search.R;
import valnetor.android.search.view.ViewPager2Indicator;

public final class SearchItemVehicleViolationBinding implements androidx.viewbinding.ViewBinding {
   /**
    * This is the item root, which getRoot returns. bind requires it to be a ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ViewPager2Indicator pageIndicator;

   @NonNull
   public final ViewPager2 vehicleViolationPager;

   private SearchItemVehicleViolationBinding(@NonNull ConstraintLayout rootView,
       @NonNull ViewPager2Indicator pageIndicator, @NonNull ViewPager2 vehicleViolationPager) {
     this.rootView = rootView;
     this.pageIndicator = pageIndicator;
     this.vehicleViolationPager = vehicleViolationPager;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SearchItemVehicleViolationBinding inflate(@NonNull LayoutInflater inflater) {
     return inflateWithParent(inflater, null, false);
   }

   @NonNull
   public static SearchItemVehicleViolationBinding inflateWithParent(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false so the returned view is the item root even when a parent is given.
     View root = inflater.inflate(R.layout.search_item_vehicle_violation, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SearchItemVehicleViolationBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.vp_indicator;
       // If both views are absent, the break here reports vp_indicator, because it is checked
       // before vp_vehicle_violation.
       ViewPager2Indicator pageIndicator = rootView.findViewById(id);
       if (pageIndicator == null) {
         break missingId;
       }

       id = R.id.vp_vehicle_violation;
       ViewPager2 vehicleViolationPager = rootView.findViewById(id);
       if (vehicleViolationPager == null) {
         break missingId;
       }

       // The root cast requires a ConstraintLayout.
       return new SearchItemVehicleViolationBinding((ConstraintLayout) rootView, pageIndicator,
           vehicleViolationPager);
     }
     // id still holds the id of the missing view, which is turned into its resource name for the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }

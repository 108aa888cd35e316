/*
 * Binds the twenty required child views of the bus-query search item layout to typed fields. The
 * inflate path creates the layout and hands its root to bind, which checks each id in declaration
 * order inside a labeled block. The first null lookup exits the block, and a NullPointerException
 * reports that view's resource name. Only when every lookup succeeds is the binding built around
 * the root, cast to ConstraintLayout. findViewById takes its target type from each assigned
 * variable.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import valnetor.android.search.R;
import valnetor.android.search.view.WdNumBersBoldTextView;

public final class SearchItemBusQueryBinding implements androidx.viewbinding.ViewBinding {
   /**
    * This is the root of the item layout, which getRoot returns. bind requires it to be a
    * ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * When the binding is built through bind, each public field below holds a non-null view found
    * under rootView.
    */
   @NonNull
   public final ConstraintLayout clBusDetails;

   @NonNull
   public final ConstraintLayout clInfo;

   @NonNull
   public final ConstraintLayout clStationInfo;

   @NonNull
   public final AppCompatImageView ivBusStation;

   @NonNull
   public final AppCompatImageView ivLine;

   @NonNull
   public final LinearLayout llChangeWay;

   @NonNull
   public final LinearLayout llFirstInfo;

   @NonNull
   public final LinearLayout llSecondInfo;

   @NonNull
   public final RecyclerView rcvBus;

   @NonNull
   public final AppCompatTextView tvEndStation;

   @NonNull
   public final AppCompatTextView tvErrorInfo;

   /**
    * Four fields use the WdNumBersBoldTextView type. The layout must therefore place that class,
    * or a subclass, under their ids, or bind throws ClassCastException.
    */
   @NonNull
   public final WdNumBersBoldTextView tvFirstSpace;

   @NonNull
   public final WdNumBersBoldTextView tvFirstTime;

   @NonNull
   public final AppCompatTextView tvFrom;

   @NonNull
   public final WdNumBersBoldTextView tvSecondSpace;

   @NonNull
   public final WdNumBersBoldTextView tvSecondTime;

   @NonNull
   public final AppCompatTextView tvStartStation;

   @NonNull
   public final AppCompatTextView tvStationName;

   @NonNull
   public final AppCompatTextView tvStationTime;

   /**
    * Typed as a plain View, so any view class under view_line is accepted.
    */
   @NonNull
   public final View viewLine;

   /**
    * The constructor is private, so instances come only from bind, which supplies all twenty views
    * in declaration order.
    */
   private SearchItemBusQueryBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout clBusDetails, @NonNull ConstraintLayout clInfo,
       @NonNull ConstraintLayout clStationInfo, @NonNull AppCompatImageView ivBusStation,
       @NonNull AppCompatImageView ivLine, @NonNull LinearLayout llChangeWay,
       @NonNull LinearLayout llFirstInfo, @NonNull LinearLayout llSecondInfo,
       @NonNull RecyclerView rcvBus, @NonNull AppCompatTextView tvEndStation,
       @NonNull AppCompatTextView tvErrorInfo, @NonNull WdNumBersBoldTextView tvFirstSpace,
       @NonNull WdNumBersBoldTextView tvFirstTime, @NonNull AppCompatTextView tvFrom,
       @NonNull WdNumBersBoldTextView tvSecondSpace, @NonNull WdNumBersBoldTextView tvSecondTime,
       @NonNull AppCompatTextView tvStartStation, @NonNull AppCompatTextView tvStationName,
       @NonNull AppCompatTextView tvStationTime, @NonNull View viewLine) {
     this.rootView = rootView;
     this.clBusDetails = clBusDetails;
     this.clInfo = clInfo;
     this.clStationInfo = clStationInfo;
     this.ivBusStation = ivBusStation;
     this.ivLine = ivLine;
     this.llChangeWay = llChangeWay;
     this.llFirstInfo = llFirstInfo;
     this.llSecondInfo = llSecondInfo;
     this.rcvBus = rcvBus;
     this.tvEndStation = tvEndStation;
     this.tvErrorInfo = tvErrorInfo;
     this.tvFirstSpace = tvFirstSpace;
     this.tvFirstTime = tvFirstTime;
     this.tvFrom = tvFrom;
     this.tvSecondSpace = tvSecondSpace;
     this.tvSecondTime = tvSecondTime;
     this.tvStartStation = tvStartStation;
     this.tvStationName = tvStationName;
     this.tvStationTime = tvStationTime;
     this.viewLine = viewLine;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SearchItemBusQueryBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent and no attaching, the item root comes back detached and with no layout
     // parameters from a parent.
     return inflateWithParent(inflater, null, false);
   }

   @NonNull
   public static SearchItemBusQueryBinding inflateWithParent(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false so that the returned view is the item root and not the parent. The
     // parent, when given, still supplies the root's layout parameters.
     View root = inflater.inflate(R.layout.search_item_bus_query, parent, false);
     if (attachToParent) {
       // Attaching is done by hand here, after inflating, so the value passed to bind is still the
       // item root.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SearchItemBusQueryBinding bind(@NonNull View rootView) {
     // id is declared outside the labeled block so the error path below can still read the last id
     // tried.
     int id;
     // Because the block ends in a return, control only reaches the code after it through a break.
     missingId: {
       id = R.id.cl_bus_details;
       // findViewById searches rootView and its descendants. A view of the wrong class under this
       // id throws ClassCastException here, while a missing view gives null.
       ConstraintLayout clBusDetails = rootView.findViewById(id);
       if (clBusDetails == null) {
         break missingId;
       }

       id = R.id.cl_info;
       ConstraintLayout clInfo = rootView.findViewById(id);
       if (clInfo == null) {
         break missingId;
       }

       id = R.id.cl_station_info;
       ConstraintLayout clStationInfo = rootView.findViewById(id);
       if (clStationInfo == null) {
         break missingId;
       }

       id = R.id.iv_bus_station;
       AppCompatImageView ivBusStation = rootView.findViewById(id);
       if (ivBusStation == null) {
         break missingId;
       }

       id = R.id.iv_line;
       AppCompatImageView ivLine = rootView.findViewById(id);
       if (ivLine == null) {
         break missingId;
       }

       id = R.id.ll_change_way;
       LinearLayout llChangeWay = rootView.findViewById(id);
       if (llChangeWay == null) {
         break missingId;
       }

       id = R.id.ll_first_info;
       LinearLayout llFirstInfo = rootView.findViewById(id);
       if (llFirstInfo == null) {
         break missingId;
       }

       id = R.id.ll_second_info;
       LinearLayout llSecondInfo = rootView.findViewById(id);
       if (llSecondInfo == null) {
         break missingId;
       }

       // For example, if every view through ll_second_info exists but rcv_bus does not, eight
       // checks pass, id holds R.id.rcv_bus, and the exception names rcv_bus.
       id = R.id.rcv_bus;
       RecyclerView rcvBus = rootView.findViewById(id);
       if (rcvBus == null) {
         break missingId;
       }

       id = R.id.tv_end_station;
       AppCompatTextView tvEndStation = rootView.findViewById(id);
       if (tvEndStation == null) {
         break missingId;
       }

       id = R.id.tv_error_info;
       AppCompatTextView tvErrorInfo = rootView.findViewById(id);
       if (tvErrorInfo == null) {
         break missingId;
       }

       id = R.id.tv_first_space;
       // Assigning to WdNumBersBoldTextView makes that class the inferred lookup type, so a view
       // of another class under tv_first_space fails the cast.
       WdNumBersBoldTextView tvFirstSpace = rootView.findViewById(id);
       if (tvFirstSpace == null) {
         break missingId;
       }

       id = R.id.tv_first_time;
       WdNumBersBoldTextView tvFirstTime = rootView.findViewById(id);
       if (tvFirstTime == null) {
         break missingId;
       }

       id = R.id.tv_from;
       AppCompatTextView tvFrom = rootView.findViewById(id);
       if (tvFrom == null) {
         break missingId;
       }

       id = R.id.tv_second_space;
       WdNumBersBoldTextView tvSecondSpace = rootView.findViewById(id);
       if (tvSecondSpace == null) {
         break missingId;
       }

       id = R.id.tv_second_time;
       WdNumBersBoldTextView tvSecondTime = rootView.findViewById(id);
       if (tvSecondTime == null) {
         break missingId;
       }

       id = R.id.tv_start_station;
       AppCompatTextView tvStartStation = rootView.findViewById(id);
       if (tvStartStation == null) {
         break missingId;
       }

       id = R.id.tv_station_name;
       AppCompatTextView tvStationName = rootView.findViewById(id);
       if (tvStationName == null) {
         break missingId;
       }

       id = R.id.tv_station_time;
       AppCompatTextView tvStationTime = rootView.findViewById(id);
       if (tvStationTime == null) {
         break missingId;
       }

       id = R.id.view_line;
       // This final lookup accepts any View subclass.
       View viewLine = rootView.findViewById(id);
       if (viewLine == null) {
         break missingId;
       }

       // This is reached only when all twenty lookups returned non-null. The root cast throws
       // ClassCastException for a root that is not a ConstraintLayout.
       return new SearchItemBusQueryBinding((ConstraintLayout) rootView, clBusDetails, clInfo,
           clStationInfo, ivBusStation, ivLine, llChangeWay, llFirstInfo, llSecondInfo, rcvBus,
           tvEndStation, tvErrorInfo, tvFirstSpace, tvFirstTime, tvFrom, tvSecondSpace,
           tvSecondTime, tvStartStation, tvStationName, tvStationTime, viewLine);
     }
     // getResourceName yields the package:type/entry form of the missing id, which is added to the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }

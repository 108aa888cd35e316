/*
 * Binds the ten required child views of the simplified service-market fragment layout into typed
 * final fields. inflate and inflateWithParent create the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all ten are found.
 * The first view not found stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.tablayout.TabLayout;

public final class MainFragmentSimplifyServiceMarketBinding implements androidx.viewbinding.ViewBinding {
   /**
    * This is the root of the inflated layout, which getRoot returns. bind requires it to be a
    * ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * When the binding is built through bind, every public field holds a non-null view found under
    * rootView.
    */
   @NonNull
   public final Group editorHeader;

   @NonNull
   public final Group normalHeader;

   @NonNull
   public final Guideline titleBottomGuideline;

   @NonNull
   public final ImageView navUpIcon;

   @NonNull
   public final RecyclerView servicesList;

   @NonNull
   public final TabLayout categoryTabs;

   @NonNull
   public final TextView cancelText;

   @NonNull
   public final TextView submitText;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView searchBar;

   private MainFragmentSimplifyServiceMarketBinding(@NonNull ConstraintLayout rootView,
       @NonNull Group editorHeader, @NonNull Group normalHeader,
       @NonNull Guideline titleBottomGuideline, @NonNull ImageView navUpIcon,
       @NonNull RecyclerView servicesList, @NonNull TabLayout categoryTabs,
       @NonNull TextView cancelText, @NonNull TextView submitText, @NonNull TextView titleText,
       @NonNull TextView searchBar) {
     this.rootView = rootView;
     this.editorHeader = editorHeader;
     this.normalHeader = normalHeader;
     this.titleBottomGuideline = titleBottomGuideline;
     this.navUpIcon = navUpIcon;
     this.servicesList = servicesList;
     this.categoryTabs = categoryTabs;
     this.cancelText = cancelText;
     this.submitText = submitText;
     this.titleText = titleText;
     this.searchBar = searchBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static MainFragmentSimplifyServiceMarketBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent and no attaching, the root comes back detached and without layout
     // parameters from a parent.
     return inflateWithParent(inflater, null, false);
   }

   @NonNull
   public static MainFragmentSimplifyServiceMarketBinding inflateWithParent(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false so that inflate returns the layout root rather than the parent,
     // while the parent can still supply the root's layout parameters. Attaching is then done
     // separately below.
     View root = inflater.inflate(R.layout.main_fragment_simplify_service_market, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MainFragmentSimplifyServiceMarketBinding bind(@NonNull View rootView) {
     // id is set before every lookup, so when the block is left early it still holds the id of the
     // view that was not found.
     int id;
     // Any break jumps past the return to the error path. Reaching the return means every lookup
     // succeeded.
     missingId: {
       id = R.id.group_editor_header;
       // These lookups go through ViewBindings and are cast explicitly. A view of another type under
       // this id throws ClassCastException. A null result passes the cast and is reported below.
       Group editorHeader = (Group) ViewBindings.findChildViewById(rootView, id);
       if (editorHeader == null) {
         break missingId;
       }

       // Lookups run in field order. If both header groups are absent, the error names
       // group_editor_header because it is checked first.
       id = R.id.group_normal_header;
       Group normalHeader = (Group) ViewBindings.findChildViewById(rootView, id);
       if (normalHeader == null) {
         break missingId;
       }

       id = R.id.guideline_title_bottom;
       Guideline titleBottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
       if (titleBottomGuideline == null) {
         break missingId;
       }

       id = R.id.iv_nav_up;
       ImageView navUpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (navUpIcon == null) {
         break missingId;
       }

       id = R.id.rv_services;
       RecyclerView servicesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (servicesList == null) {
         break missingId;
       }

       id = R.id.tab_categories;
       TabLayout categoryTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
       if (categoryTabs == null) {
         break missingId;
       }

       id = R.id.tv_editor_cancel;
       TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (cancelText == null) {
         break missingId;
       }

       id = R.id.tv_editor_submit;
       TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (submitText == null) {
         break missingId;
       }

       id = R.id.tv_editor_title;
       TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // This is the last lookup. If only the search bar is missing, all nine earlier checks pass
       // and the message ends with the full resource name of tv_searchbar.
       id = R.id.tv_searchbar;
       TextView searchBar = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (searchBar == null) {
         break missingId;
       }

       // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
       // even after every child was found.
       return new MainFragmentSimplifyServiceMarketBinding((ConstraintLayout) rootView,
           editorHeader, normalHeader, titleBottomGuideline, navUpIcon, servicesList, categoryTabs,
           cancelText, submitText, titleText, searchBar);
     }
     // getResourceName turns the numeric id into its package:type/entry name so the message is
     // readable.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }

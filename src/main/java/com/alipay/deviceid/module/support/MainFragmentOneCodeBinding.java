/*
 * Binds the main_fragment_one_code layout: inflates it, looks up fourteen required views under its
 * ConstraintLayout root, and keeps them in public final fields together with the root. inflate
 * delegates to inflateWithParent, which delegates to bind, and bind alone calls the private
 * constructor once every lookup has returned a view, so a returned binding never holds a null
 * field. The first absent view ends binding with a NullPointerException naming its resource.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public final class MainFragmentOneCodeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it by casting the inflated view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivSearchBarMicrophone;

  @NonNull
  public final ImageView ivToolbarMessage;

  @NonNull
  public final ImageView ivToolbarScanCode;

  @NonNull
  public final RadioButton rbCodeCard1;

  @NonNull
  public final RadioButton rbCodeCard2;

  @NonNull
  public final RadioButton rbCodeCard3;

  @NonNull
  public final RadioButton rbCodeCard4;

  @NonNull
  public final RadioGroup rgCodeCardsTabGroup;

  @NonNull
  public final HorizontalScrollView svCodeCardsTabs;

  @NonNull
  public final EToolbar toolbar;

  @NonNull
  public final TextView tvScrollTips;

  @NonNull
  public final TextView tvSearchBar;

  @NonNull
  public final ViewPager2 vpCodeCards;

  /**
   * Private so that instances come only from bind, which passes each argument only after its null
   * check.
   */
  private MainFragmentOneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivSearchBarMicrophone,
      @NonNull ImageView ivToolbarMessage, @NonNull ImageView ivToolbarScanCode,
      @NonNull RadioButton rbCodeCard1, @NonNull RadioButton rbCodeCard2,
      @NonNull RadioButton rbCodeCard3, @NonNull RadioButton rbCodeCard4,
      @NonNull RadioGroup rgCodeCardsTabGroup, @NonNull HorizontalScrollView svCodeCardsTabs,
      @NonNull EToolbar toolbar, @NonNull TextView tvScrollTips, @NonNull TextView tvSearchBar,
      @NonNull ViewPager2 vpCodeCards) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivSearchBarMicrophone = ivSearchBarMicrophone;
    this.ivToolbarMessage = ivToolbarMessage;
    this.ivToolbarScanCode = ivToolbarScanCode;
    this.rbCodeCard1 = rbCodeCard1;
    this.rbCodeCard2 = rbCodeCard2;
    this.rbCodeCard3 = rbCodeCard3;
    this.rbCodeCard4 = rbCodeCard4;
    this.rgCodeCardsTabGroup = rgCodeCardsTabGroup;
    this.svCodeCardsTabs = svCodeCardsTabs;
    this.toolbar = toolbar;
    this.tvScrollTips = tvScrollTips;
    this.tvSearchBar = tvSearchBar;
    this.vpCodeCards = vpCodeCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentOneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater applies none of the root's layout_ attributes and attaches
    // nothing.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MainFragmentOneCodeBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only for layout parameters, and attachToParent
    // triggers a separate addView, which needs a non-null parent.
    View view = inflater.inflate(R.layout.main_fragment_one_code, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainFragmentOneCodeBinding bind(@NonNull View view) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id set to the view that failed; reaching the
    // return means all fourteen were found.
    missingId: {
      // findChildViewById searches only below the root, and a root that is not a ViewGroup yields
      // null for every lookup, so the error then names appbar.
      id = R.id.appbar;
      // Each lookup's result is cast to the field type before the null check. A view of a different
      // type throws ClassCastException rather than the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_search_bar_microphone;
      ImageView ivSearchBarMicrophone = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivSearchBarMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_message;
      ImageView ivToolbarMessage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivToolbarMessage == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_scan_code;
      ImageView ivToolbarScanCode = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivToolbarScanCode == null) {
        break missingId;
      }

      // The card buttons are checked in order 1 to 4; with card 3 missing, card 4 is never looked
      // up and the error names rb_code_card_3.
      id = R.id.rb_code_card_1;
      RadioButton rbCodeCard1 = (RadioButton) ViewBindings.findChildViewById(view, id);
      if (rbCodeCard1 == null) {
        break missingId;
      }

      id = R.id.rb_code_card_2;
      RadioButton rbCodeCard2 = (RadioButton) ViewBindings.findChildViewById(view, id);
      if (rbCodeCard2 == null) {
        break missingId;
      }

      id = R.id.rb_code_card_3;
      RadioButton rbCodeCard3 = (RadioButton) ViewBindings.findChildViewById(view, id);
      if (rbCodeCard3 == null) {
        break missingId;
      }

      id = R.id.rb_code_card_4;
      RadioButton rbCodeCard4 = (RadioButton) ViewBindings.findChildViewById(view, id);
      if (rbCodeCard4 == null) {
        break missingId;
      }

      id = R.id.rg_code_cards_tab_group;
      RadioGroup rgCodeCardsTabGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
      if (rgCodeCardsTabGroup == null) {
        break missingId;
      }

      id = R.id.sv_code_cards_tabs;
      HorizontalScrollView svCodeCardsTabs = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
      if (svCodeCardsTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EToolbar toolbar = (EToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_scroll_tips;
      TextView tvScrollTips = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvScrollTips == null) {
        break missingId;
      }

      id = R.id.tv_search_bar;
      TextView tvSearchBar = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvSearchBar == null) {
        break missingId;
      }

      id = R.id.vp_code_cards;
      ViewPager2 vpCodeCards = (ViewPager2) ViewBindings.findChildViewById(view, id);
      if (vpCodeCards == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new MainFragmentOneCodeBinding((ConstraintLayout) view, appbar, ivSearchBarMicrophone,
          ivToolbarMessage, ivToolbarScanCode, rbCodeCard1, rbCodeCard2, rbCodeCard3, rbCodeCard4,
          rgCodeCardsTabGroup, svCodeCardsTabs, toolbar, tvScrollTips, tvSearchBar, vpCodeCards);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends in
    // id/tv_search_bar when that view is absent.
    String missingId = view.getResources().getResourceName(id);
    // An id with no resource entry makes getResourceName throw Resources.NotFoundException before
    // this message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the simplified mine floor. bind takes an inflated view
 * and casts it to NestedScrollView as the root. It then resolves the text views, the two
 * ConstraintLayout Groups and the six PreferenceItemView rows with findViewById. A lookup that
 * finds nothing leaves its field null and does not stop bind.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.base.view.PreferenceItemView;
import com.lanrelio.libs.android.main.R;

/**
 * View binding of R.layout.main_fragment_simplify_mine (the simplified home's mine floor).
 */
public final class MainFragmentSimplifyMineBinding implements ViewBinding {
  private final NestedScrollView rootView;
  public final NestedScrollView scrollView;
  public final LinearLayout topPaddingView;
  public final ImageView backButton;
  public final ImageView avatarView;
  public final TextView tvLogin;
  public final TextView tvUserName;
  public final TextView tvIdentifyStatus;
  public final TextView profileButton;
  public final Group groupUserLogined;
  public final TextView tvSubtitle;
  public final TextView serviceButton;
  public final Group groupQr;
  public final PreferenceItemView dismissItem;
  public final PreferenceItemView settingsItem;
  public final PreferenceItemView homeModeItem;
  public final PreferenceItemView jiashicangItem;
  public final PreferenceItemView inviteItem;
  public final PreferenceItemView aboutItem;

  /**
   * The cast throws ClassCastException if the layout's top view is not a NestedScrollView, before
   * any lookup runs.
   */
  private MainFragmentSimplifyMineBinding(View root) {
    rootView = (NestedScrollView) root;
    // scrollView is the root itself, not a child found by id, so both fields refer to one object.
    scrollView = rootView;
    topPaddingView = root.findViewById(R.id.top_padding_view);
    backButton = root.findViewById(R.id.back_button);
    avatarView = root.findViewById(R.id.avatar_view);
    tvLogin = root.findViewById(R.id.tv_login);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvIdentifyStatus = root.findViewById(R.id.tv_identify_status);
    profileButton = root.findViewById(R.id.profile_button);
    // groupUserLogined and groupQr are ConstraintLayout Groups. Setting a Group's visibility
    // changes every view it references at once.
    groupUserLogined = root.findViewById(R.id.group_user_logined);
    tvSubtitle = root.findViewById(R.id.tv_subtitle);
    serviceButton = root.findViewById(R.id.service_button);
    groupQr = root.findViewById(R.id.group_qr);
    dismissItem = root.findViewById(R.id.dismiss_item);
    settingsItem = root.findViewById(R.id.settings_item);
    homeModeItem = root.findViewById(R.id.home_mode_item);
    jiashicangItem = root.findViewById(R.id.jiashicang_item);
    inviteItem = root.findViewById(R.id.invite_item);
    aboutItem = root.findViewById(R.id.about_item);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentSimplifyMineBinding bind(@NonNull View view) {
    // A fresh binding is built on every call, and no lookup result is kept on the view between
    // calls.
    return new MainFragmentSimplifyMineBinding(view);
  }
}

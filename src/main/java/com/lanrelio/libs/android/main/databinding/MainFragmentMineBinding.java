/*
 * Holds direct references to the views of the mine tab so callers need not look them up. bind is
 * the only way to get one: it takes a view that is already inflated, casts it to NestedScrollView
 * as the root, and resolves every other field with findViewById. findViewById returns null for an
 * id absent from the layout, so that field is then null while bind still returns normally.
 */
package com.lanrelio.libs.android.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.preferenceitem.PreferenceItem;

/**
 * View binding of R.layout.main_fragment_mine (the mine tab).
 */
public final class MainFragmentMineBinding implements ViewBinding {
  private final NestedScrollView rootView;
  /**
   * The unlogin and logined layouts are separate views. This binding sets no visibility, so
   * choosing which one shows is left to its user.
   */
  public final RelativeLayout rlMineUnlogin;
  public final ImageView ivMineUnloginAvatar;
  public final RelativeLayout rlMineLogined;
  public final ImageView ivMineAvatar;
  public final TextView tvMineUserName;
  public final ImageView ivMineCertification;
  public final ImageView ivMineProfile;
  public final LinearLayout llMineMessage;
  public final TextView tvMineMessageCount;
  public final LinearLayout llMineEntryFirst;
  public final LinearLayout llMineEntrySecond;
  public final LinearLayout llMineEntryThird;
  public final RecyclerView rvMineMyData;
  public final ImageView ivMineServiceEntry;
  public final RecyclerView rvMineServices;
  public final PreferenceItem prefMineAccount;
  public final PreferenceItem prefMineService;
  public final PreferenceItem prefMineJiashicang;
  public final PreferenceItem prefMineInvite;
  public final PreferenceItem prefMineSettings;
  public final PreferenceItem prefMineAbout;

  /**
   * root must be the NestedScrollView at the top of the layout. Otherwise the cast throws
   * ClassCastException before any field is set.
   */
  private MainFragmentMineBinding(View root) {
    rootView = (NestedScrollView) root;
    // findViewById searches the whole tree under root and returns the first match if an id occurs
    // more than once.
    rlMineUnlogin = root.findViewById(R.id.rl_mine_unlogin);
    ivMineUnloginAvatar = root.findViewById(R.id.iv_mine_unlogin_avatar);
    rlMineLogined = root.findViewById(R.id.rl_mine_logined);
    ivMineAvatar = root.findViewById(R.id.iv_mine_avatar);
    tvMineUserName = root.findViewById(R.id.tv_mine_user_name);
    ivMineCertification = root.findViewById(R.id.iv_mine_certification);
    ivMineProfile = root.findViewById(R.id.iv_mine_profile);
    llMineMessage = root.findViewById(R.id.ll_mine_message);
    tvMineMessageCount = root.findViewById(R.id.tv_mine_message_count);
    llMineEntryFirst = root.findViewById(R.id.ll_mine_entry_first);
    llMineEntrySecond = root.findViewById(R.id.ll_mine_entry_second);
    llMineEntryThird = root.findViewById(R.id.ll_mine_entry_third);
    rvMineMyData = root.findViewById(R.id.rv_mine_my_data);
    ivMineServiceEntry = root.findViewById(R.id.iv_mine_service_entry);
    rvMineServices = root.findViewById(R.id.rv_mine_services);
    prefMineAccount = root.findViewById(R.id.pref_mine_account);
    prefMineService = root.findViewById(R.id.pref_mine_service);
    prefMineJiashicang = root.findViewById(R.id.pref_mine_jiashicang);
    prefMineInvite = root.findViewById(R.id.pref_mine_invite);
    prefMineSettings = root.findViewById(R.id.pref_mine_settings);
    prefMineAbout = root.findViewById(R.id.pref_mine_about);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    // This is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static MainFragmentMineBinding bind(@NonNull View view) {
    // Each call builds a new binding and repeats all the lookups, because nothing is cached on the
    // view.
    return new MainFragmentMineBinding(view);
  }
}

/*
 * Shows the stored area name in the title and a grouped list of locations where every group stays
 * expanded. onCreate gets the view model before initList, because initList starts the loads. Each
 * load runs once from cache and once fresh. Every result replaces the shared list, refreshes the
 * adapter and expands all groups again. The screen slides in from the bottom and slides back out
 * when it finishes.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.deviceid.module.support.AffairLocationAdapter;
import com.alipay.deviceid.module.support.AffairAreaPreferences;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean;
import com.lanrelio.libs.android.affairs.databinding.AffairActivityLocationBinding;
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/affair/location")
public class AffairLocationActivity extends AppCompatActivity {
  /**
   * The adapter holds this same list instance, so results are copied into it rather than assigned.
   */
  private final List<AffairLocationOneBean> locations=new ArrayList<>();
  private AffairViewModel viewModel;
  private AffairLocationAdapter adapter;
  private AffairActivityLocationBinding binding;

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.lib_affairs_bottom_silent,R.anim.lib_affairs_bottom_out);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    overridePendingTransition(R.anim.lib_affairs_bottom_in,R.anim.lib_affairs_bottom_silent);
    super.onCreate(savedInstanceState);
    this.binding = AffairActivityLocationBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    // This must come before initList, since initList's loads use the view model.
    this.viewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel.class);
    initList(savedInstanceState);
    initTitle(savedInstanceState);
    initListeners();
  }

  protected void initTitle(@Nullable Bundle savedInstanceState) {
    // The title reflects the stored area, not the loaded location data.
    String address=AffairAreaPreferences.getAreaName(this);
    this.binding.tvLocation.setText(address);
  }

  protected void initListeners() {
    this.binding.tvBack.setOnClickListener(this::onBackClick);
  }

  protected void initList(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setDarkStatusBar(this, this.binding.viewToolbar.getId());
    this.adapter=new AffairLocationAdapter(this, this.locations);
    this.binding.expandList.setAdapter(this.adapter);
    // Passing null removes the expand/collapse arrow, which suits groups that cannot be collapsed.
    this.binding.expandList.setGroupIndicator(null);
    // Groups stay expanded: clicks on a group header are consumed
    this.binding.expandList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

    // The cached result fills the list first, and the fresh result then replaces it when it
    // arrives.
    loadLocations(true);
    loadLocations(false);
  }

  private void loadLocations(boolean useCache) {
    // The activity is the lifecycle owner, so the observers stop when the activity is destroyed.
    this.viewModel.loadLocations(useCache).observe(this, this::onLocationsLoaded);
  }

  private void onLocationsLoaded(List<AffairLocationOneBean> locations) {
    this.locations.clear();
    if(locations!=null)
      this.locations.addAll(locations);
    this.adapter.notifyDataSetChanged();
    // Groups that arrive with new data start collapsed, so every group is expanded again after
    // each update. For example, 3 groups lead to expandGroup(0), (1) and (2).
    expandAllGroups();
  }

  private void expandAllGroups() {
    for (int i = 0; i < this.adapter.getGroupCount(); i++) {
      this.binding.expandList.expandGroup(i);
    }
  }

  private void onBackClick(View view) {
    finish();
  }
}

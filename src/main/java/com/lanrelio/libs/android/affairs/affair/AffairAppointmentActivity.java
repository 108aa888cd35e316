/*
 * Shows a two-tab screen, opened through the route "/affair/appoint", where each tab is an
 * AffairClassifyFragment listing either department or theme classifications. onCreate reads the
 * areaCode, type and serviceObject extras, creates the pager adapter, fills the titles and
 * fragments, binds the ViewPager to the TabLayout and then attaches listeners. initAdapter must
 * run before initTabs, because initTabs fills the adapter it creates. Tab clicks move the pager,
 * and page changes select the matching tab and restyle every tab label. The screen slides in from
 * the bottom and slides back out when it finishes.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.TitledFragmentPagerAdapter;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.databinding.AffairActivityAppointmentBinding;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/affair/appoint")
public class AffairAppointmentActivity extends AppCompatActivity {
  private AffairActivityAppointmentBinding binding;
  private TitledFragmentPagerAdapter pagerAdapter;
  private String type;
  private String areaCode;
  private String serviceObject;
  /**
   * Parallel to fragments: the title at index i labels the fragment at index i.
   */
  private final List<String> titles = new ArrayList<>();
  private final List<Fragment> fragments = new ArrayList<>();

  @Override
  public void finish() {
    // The transition is set after super.finish() so it replaces the default close animation: the
    // screen underneath stays still and this one slides out downward.
    super.finish();
    overridePendingTransition(R.anim.lib_affairs_bottom_silent,R.anim.lib_affairs_bottom_out);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // This is called before the layout is set, so the screen slides in from the bottom while the
    // previous screen stays still.
    overridePendingTransition(R.anim.lib_affairs_bottom_in,R.anim.lib_affairs_bottom_silent);
    super.onCreate(savedInstanceState);
    this.binding = AffairActivityAppointmentBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    // A missing extra leaves its field null, and that null is passed on to both fragments.
    if (getIntent()!=null){
      areaCode=getIntent().getStringExtra("areaCode");
      type=getIntent().getStringExtra("type");
      serviceObject=getIntent().getStringExtra("serviceObject");
    }
    initAdapter(savedInstanceState);
    initTabs(savedInstanceState);
    setListeners();
  }

  private void initTabs(@Nullable Bundle savedInstanceState) {
    this.titles.add("部门服务");
    this.titles.add("主题服务");
    // Both pages get the same area, service object and type. Only the classification kind differs:
    // "dept_filter" for page 0 and "theme_filter" for page 1.
    this.fragments.add(AffairClassifyFragment.newInstance(this.areaCode,"dept_filter",this.serviceObject,this.type));
    this.fragments.add(AffairClassifyFragment.newInstance(this.areaCode,"theme_filter",this.serviceObject,this.type));
    this.pagerAdapter.setTitles(this.titles);
    this.pagerAdapter.setFragments(this.fragments);
    this.binding.viewPage.setAdapter(this.pagerAdapter);
    // The tabs are rebuilt from the adapter's pages, so the adapter has to hold its titles and
    // fragments before this call.
    this.binding.tbService.setupWithViewPager(this.binding.viewPage);
    this.pagerAdapter.notifyDataSetChanged();
    // The first page is shown without an onPageSelected callback, so tab 0 is styled here by hand.
    updateTabStyles(0);

  }

  private void setListeners() {
    this.binding.tvFinish.setOnClickListener(this::onBackClick);
    this.binding.tbService.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // A tab click only moves the pager. The label styling is then updated by the page listener
        // below.
        binding.viewPage.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }
    });
    this.binding.viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // This keeps the tab in step when the user swipes, so the selected tab and the page cannot
        // drift apart.
        binding.tbService.getTabAt(position).select();
        updateTabStyles(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void initAdapter(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setDarkStatusBar(this, this.binding.viewToolbar.getId());
    // The adapter is bound to the activity's own fragment manager, which then owns both page
    // fragments.
    this.pagerAdapter=new TitledFragmentPagerAdapter(getSupportFragmentManager());
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Every tab label is restyled on each call, not only the old and the new one. For example, with
   * two tabs and position 1, tab 0 gets the unselected appearance and tab 1 gets the selected
   * appearance.
   */
  private void updateTabStyles(int position) {
    for (int i = 0; i < this.binding.tbService.getTabCount(); i++) {
      // The first child of the TabLayout holds the tab views; each tab view has its label at index 1
      ViewGroup tabStrip=(ViewGroup)this.binding.tbService.getChildAt(0);
      ViewGroup tabView=(ViewGroup)tabStrip.getChildAt(i);
      TextView textView=(TextView)tabView.getChildAt(1);
      if (i==position){
        textView.setTextAppearance(this,R.style.TabLayoutSelectAffairClassTextStyle);
      }else{
        textView.setTextAppearance(this,R.style.TabLayoutUnSelectAffairClassTextStyle);
      }
    }
  }
}

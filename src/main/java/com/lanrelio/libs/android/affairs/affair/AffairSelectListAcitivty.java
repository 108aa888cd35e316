/*
 * A full-screen picker, opened through the route "/affair/selectlist", that lists department or
 * theme classifications for an area. Tapping one opens "/affair/selectservice" with the type fixed
 * as "home". initView reads the extras, sets the title, builds the list and starts a cached load
 * followed by a fresh load. setListeners needs the adapter that initView creates. Unlike the pager
 * fragment, a null result keeps the current list instead of clearing it.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.BundleBuilder;
import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.adapter.AffairClassifySelectAdapter;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean;
import com.lanrelio.libs.android.affairs.databinding.AffairSelectActivityBinding;
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/affair/selectlist")
public class AffairSelectListAcitivty extends AppCompatActivity {
  private AffairClassifySelectAdapter adapter;
  private AffairViewModel viewModel;
  private AffairSelectActivityBinding binding;

  private final List<AffairClassifyBean> classifies=new ArrayList<>();
  /**
   * The default only applies without an intent. Otherwise the "classifyType" extra replaces it,
   * and the value becomes null if the extra is missing.
   */
  private String classifyType="dept_filter";
  private String areaCode="";
  private String serviceObject;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = AffairSelectActivityBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    this.viewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel.class);

    initView(savedInstanceState);
    initData(savedInstanceState);
    setListeners();
  }

  private void initData(@Nullable Bundle savedInstanceState) {
  }

  private void setListeners() {
    // This has to follow initView, which creates the adapter.
    this.adapter.setOnClassifyListener(this::openServiceList);
    this.binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initView(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarWithTitle(this,R.id.fl_toolbar);
    if(getIntent()!=null){
      this.classifyType=getIntent().getStringExtra("classifyType");
      this.areaCode=getIntent().getStringExtra("areaCode");
      this.serviceObject=getIntent().getStringExtra("serviceObject");
    }
    // Only "theme_filter" gets the theme title. Any other value, including null, gets the
    // department title.
    if("theme_filter".equals(this.classifyType)){
      this.binding.toolbarTitle.setText("选择主题");
    }else{
      this.binding.toolbarTitle.setText("选择部门");
    }

    this.adapter=new AffairClassifySelectAdapter(this, this.classifies);
    this.binding.targetList.setLayoutManager(new LinearLayoutManager(this));
    this.binding.targetList.setAdapter(this.adapter);

    // Refresh and load-more are both turned off, because each call loads the whole list at once.
    binding.serviceListLayout.setRefreshEnabled(false);
    binding.serviceListLayout.setLoadMoreEnabled(false);

    loadClassifies(true);
    loadClassifies(false);
  }

  private void loadClassifies(boolean useCache) {
    // The activity observes both loads. The string concatenation turns a null serviceObject into
    // the text "null".
    this.viewModel.loadClassifies(useCache, this.areaCode, this.classifyType, ""+this.serviceObject).observe(this, this::onClassifiesLoaded);
  }

  private void onClassifiesLoaded(List<AffairClassifyBean> classifies) {
    // A null result keeps whatever the list already shows.
    if(classifies!=null){
      this.classifies.clear();
      this.classifies.addAll(classifies);
    }
    this.adapter.notifyDataSetChanged();
  }

  private void openServiceList(AffairClassifyBean classify) {
    BundleBuilder bundleBuilder=new BundleBuilder();
    bundleBuilder.putValue("classifyType", this.classifyType);
    bundleBuilder.putValue("areaCode", this.areaCode);
    bundleBuilder.putValue("serviceName", classify.getClassifyName());
    bundleBuilder.putValue("id", classify.getClassifyCode());
    bundleBuilder.putValue("serviceObject", this.serviceObject);
    // "home" matches neither "guide" nor "appoint" in AffairSelectServiceActivity, so that screen
    // shows its online list.
    bundleBuilder.putValue("type", "home");

    EasyRouter.route("/affair/selectservice").withExtras(bundleBuilder).navigateFrom(this);
  }
}

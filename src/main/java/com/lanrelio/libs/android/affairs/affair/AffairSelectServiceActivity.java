/*
 * Shows a paged list of the services under one department or theme classification, opened through
 * the route "/affair/selectservice". Its extras supply the classification id, a display name used
 * as the title, the area, the service object and a type. The type picks which list in the response
 * is shown: guide, appointment, or online for anything else. Refresh reloads page 0 and replaces
 * the list, while load-more asks for the next page and appends it. pageIndex and loadingMore are
 * shared between these triggers and onServicesLoaded.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.StatusBarUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrelio.libs.android.affairs.R;
import com.lanrelio.libs.android.affairs.adapter.AffairDetailAdapter;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyDetialBean;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean;
import com.lanrelio.libs.android.affairs.databinding.AffairSelectActivityBinding;
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "/affair/selectservice")
public class AffairSelectServiceActivity extends AppCompatActivity {
  private AffairDetailAdapter adapter;
  private AffairViewModel viewModel;
  private AffairSelectActivityBinding binding;

  /**
   * The adapter holds this same list instance, so pages are added to it in place.
   */
  private final List<AffairClassifyDetialBean> services=new ArrayList<>();
  private String classifyType="dept_filter";
  private String areaCode="";
  private String serviceObject;
  private String classifyId;
  private String serviceName;
  private String type;

  /**
   * pageIndex starts at 0 and goes up by one for each load-more.
   */
  private int pageIndex=0;
  private final int pageSize=10;
  private boolean loadingMore=false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = AffairSelectActivityBinding.inflate(getLayoutInflater());
    setContentView(this.binding.getRoot());
    this.viewModel = ViewModelProvidersHelper.of(this).get(AffairViewModel.class);

    // initList must run first. initView starts a load, and its result is added to the adapter that
    // initList creates.
    initList(savedInstanceState);
    initView(savedInstanceState);
    setListeners();
  }

  private void initView(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarWithTitle(this,R.id.fl_toolbar);
    if (getIntent()!=null){
      this.classifyType=getIntent().getStringExtra("classifyType");
      this.areaCode=getIntent().getStringExtra("areaCode");
      this.serviceObject=getIntent().getStringExtra("serviceObject");
      // "id" carries the classification code that the calling screens put there.
      this.classifyId=getIntent().getStringExtra("id");
      this.serviceName=getIntent().getStringExtra("serviceName");
      this.type=getIntent().getStringExtra("type");
    }
    this.binding.toolbarTitle.setText(this.serviceName);
    // Unlike the picker screens, this makes a single fresh request with no cached step first.
    loadServices(false);
  }

  private void setListeners() {
    this.binding.serviceListLayout.setOnRefreshListener(this::onRefresh);
    this.binding.serviceListLayout.setOnLoadMoreListener(this::onLoadMore);
    this.binding.backButton.setOnClickListener(this::onBackClick);
  }

  private void initList(@Nullable Bundle savedInstanceState) {
    this.adapter=new AffairDetailAdapter(this, this.services);
    this.binding.targetList.setLayoutManager(new LinearLayoutManager(this));
    this.binding.targetList.setAdapter(this.adapter);
  }

  /**
   * Page index and size are sent as strings, so page 2 with size 10 becomes "2" and "10". The
   * final flag is true only for department filters. Each call adds a new observer.
   */
  private void loadServices(boolean useCache) {
    // Department filters pass the id as department, theme filters pass it as theme
    if ("dept_filter".equals(this.classifyType))
      this.viewModel.loadAffairList(useCache,  "5", this.areaCode, this.classifyId, "",  ""+this.pageIndex, ""+this.pageSize,this.serviceObject, "", true).observe(this, this::onServicesLoaded);
    else
      this.viewModel.loadAffairList(useCache,  "5", this.areaCode, "", "",  ""+this.pageIndex, ""+this.pageSize,this.serviceObject, this.classifyId, false).observe(this, this::onServicesLoaded);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onRefresh() {
    SwipeToLoadLayout layout= this.binding.serviceListLayout;
    // The spinner is stopped after one second whatever the request does, so the indicator never
    // waits for the data.
    if(layout.isRefreshing()) layout.postDelayed(new Runnable() {
      @Override
      public void run() {
        layout.setRefreshing(false);
      }
    }, 1000);
    // Resetting loadingMore makes the result replace the list instead of adding to it.
    this.pageIndex=0;
    this.loadingMore=false;
    loadServices(false);
  }

  private void onLoadMore() {
    SwipeToLoadLayout layout= this.binding.serviceListLayout;
    if(layout.isLoadingMore()) layout.postDelayed(new Runnable() {
      @Override
      public void run() {
        layout.setLoadingMore(false);
      }
    }, 1000);
    // The page is advanced before the request. For example, going from 0 to 1 asks for page 1, and
    // an empty reply sets the index back to 0 so the next load-more asks for page 1 again.
    this.pageIndex+=1;
    this.loadingMore=true;
    loadServices(false);
  }

  private void onServicesLoaded(AffairClassifyListBean classifyListBean) {
    // "guide" shows the guide list and "appoint" shows the appointment list. Any other value,
    // including null and "home", falls through to the online list.
    if("guide".equals(type)){
      if(classifyListBean!=null&&classifyListBean.getGuideList()!=null&&classifyListBean.getGuideList().size()>0){
        // A refresh or first load replaces the list, and a load-more appends to it.
        if(!this.loadingMore)
          this.services.clear();
        this.binding.emptyDeptText.setVisibility(View.GONE);
        this.services.addAll(classifyListBean.getGuideList());
      }else{
        // An empty first page hides the list and shows the empty text. An empty further page only
        // undoes the page increment.
        if(!this.loadingMore){
          this.binding.emptyDeptText.setVisibility(View.VISIBLE);
          this.binding.serviceListLayout.setVisibility(View.GONE);
        }else{
          this.pageIndex-=1;
        }
      }
    }else if("appoint".equals(type)){
      if(classifyListBean!=null&&classifyListBean.getAppointmentList()!=null&&classifyListBean.getAppointmentList().size()>0){
        if(!this.loadingMore)
          this.services.clear();
        this.binding.emptyDeptText.setVisibility(View.GONE);
        this.services.addAll(classifyListBean.getAppointmentList());
      }else{
        if(!this.loadingMore){
          this.binding.emptyDeptText.setVisibility(View.VISIBLE);
          this.binding.serviceListLayout.setVisibility(View.GONE);
        }else{
          this.pageIndex-=1;
        }
      }
    }else{
      if(classifyListBean!=null&&classifyListBean.getOnLineList()!=null&&classifyListBean.getOnLineList().size()>0){
        if(!this.loadingMore)
          this.services.clear();
        this.binding.emptyDeptText.setVisibility(View.GONE);
        // This is the only branch that makes the list layout visible again after an earlier empty
        // result.
        this.binding.serviceListLayout.setVisibility(View.VISIBLE);
        this.services.addAll(classifyListBean.getOnLineList());
      }else{
        if(!this.loadingMore){
          this.binding.emptyDeptText.setVisibility(View.VISIBLE);
          this.binding.serviceListLayout.setVisibility(View.GONE);
        }else{
          this.pageIndex-=1;
        }
      }
    }
    // The adapter is notified in every case, including when nothing changed.
    this.adapter.notifyDataSetChanged();
  }
}

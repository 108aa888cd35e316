/*
 * A lazily loaded pager page that lists the service classifications for one area and opens the
 * service list for the one the user taps. newInstance stores four strings in the fragment
 * arguments, and onViewCreated reads them back before initViews and bindListeners run. initViews
 * creates the view model and the adapter and starts two loads. Each result replaces the contents
 * of the classifies list, which the adapter reads directly. bindListeners needs the adapter that
 * initViews creates.
 */
package com.lanrelio.libs.android.affairs.affair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.BundleBuilder;
import com.alipay.deviceid.module.support.EasyRouter;
import com.lanrelio.libs.android.affairs.adapter.AffairClassifySelectAdapter;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean;
import com.lanrelio.libs.android.affairs.databinding.FragmentAffairServiceBinding;
import com.lanrelio.libs.android.affairs.viewmodel.AffairViewModel;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import valnetor.android.fragment.ViewPager2LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class AffairClassifyFragment extends ViewPager2LazyFragment {
  private FragmentAffairServiceBinding binding;
  private AffairClassifySelectAdapter adapter;
  private AffairViewModel viewModel;
  private String classifyType;
  private String areaCode="";
  private String serviceObject;
  /**
   * The adapter holds this same list instance, so it is changed in place and never reassigned.
   */
  private final List<AffairClassifyBean> classifies=new ArrayList<>();
  private String type;

  /**
   * The values are kept in the arguments bundle rather than in fields, so they are still there
   * when the fragment is recreated.
   */
  public static Fragment newInstance(String areaCode, String classifyType, String serviceObject,String type){
    Fragment fragment = new AffairClassifyFragment();
    Bundle args = new Bundle();
    args.putString("areaCode", areaCode);
    args.putString("classifyType", classifyType);
    args.putString("serviceObject",serviceObject);
    args.putString("type",type);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view is not attached to the container here. The fragment manager attaches the returned
    // root itself.
    this.binding= FragmentAffairServiceBinding.inflateWithParent(inflater, container, false);
    return this.binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle bundle=getArguments();
    // Without arguments, areaCode keeps its "" default and the other three fields stay null.
    if (getArguments()!=null){
      this.areaCode=bundle.getString("areaCode");
      this.classifyType=bundle.getString("classifyType");
      this.serviceObject=bundle.getString("serviceObject");
      this.type=bundle.getString("type");
    }

    initViews();
    bindListeners();
  }

  private void initViews() {
    this.viewModel= ViewModelProvidersHelper.of(this).get(AffairViewModel.class);
    this.adapter=new AffairClassifySelectAdapter(getActivity(), this.classifies);
    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    this.binding.recyclerView.setAdapter(this.adapter);
    // The cached load runs first and the fresh load second, and each has its own observer. Both
    // callbacks replace the whole list, so whichever result arrives last is what the list shows.
    loadClassifies(true);
    loadClassifies(false);
  }

  protected void bindListeners() {
    this.adapter.setOnClassifyListener(this::openService);
  }

  private void loadClassifies(boolean useCache) {
    // Observing with the view lifecycle owner drops the observers when the view is destroyed. The
    // string concatenation turns a null serviceObject into the text "null".
    this.viewModel.loadClassifies(useCache, this.areaCode, this.classifyType, ""+this.serviceObject).observe(getViewLifecycleOwner(), this::onClassifiesLoaded);
  }

  private void onClassifiesLoaded(List<AffairClassifyBean> classifies) {
    this.classifies.clear();
    // A null result leaves the list empty.
    if(classifies!=null) this.classifies.addAll(classifies);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * The fragment's own context is forwarded together with the tapped item's name and code. These
   * are sent as "serviceName" and "id", the keys that AffairSelectServiceActivity reads.
   */
  private void openService(AffairClassifyBean classify) {
    BundleBuilder bundleBuilder=new BundleBuilder();
    bundleBuilder.putValue("classifyType", this.classifyType);
    bundleBuilder.putValue("areaCode", this.areaCode);
    bundleBuilder.putValue("serviceName", classify.getClassifyName());
    bundleBuilder.putValue("id", classify.getClassifyCode());
    bundleBuilder.putValue("serviceObject", this.serviceObject);
    bundleBuilder.putValue("type", this.type);

    EasyRouter.route("/affair/selectservice").withExtras(bundleBuilder).navigateFragment(this);
  }
}

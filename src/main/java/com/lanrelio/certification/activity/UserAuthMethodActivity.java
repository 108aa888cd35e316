/*
 * Lists the real-name verification methods a user can pick and hands the chosen one to
 * InputRealNameIdNumActivity. The view model's type list is observed into a list shared with the
 * adapter, which draws it below a header row. Only entries whose authSwitch is "1" are kept, and
 * they are sorted. A tap on a row starts the input screen for a result, and that result decides
 * whether this screen finishes with RESULT_OK or RESULT_CANCELED for its own caller.
 */
package com.lanrelio.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.certification.R;
import com.lanrelio.certification.adapter.AuthMethodAdapter;
import com.lanrelio.certification.databinding.UserAuthMethodBinding;
import com.lanrelio.lib.android.certification.repository.bean.RealType;
import com.lanrelio.lib.android.certification.viewmodel.RealNameViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.certification.facade.CertificationConfig;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 实名认证方式
 */
public class UserAuthMethodActivity extends BaseActivity<UserAuthMethodBinding> {
    private static final String TAG = "UserAuthMethodActivity";

    /**
     * Request code that onActivityResult matches to recognise the result coming back from the
     * input screen.
     */
    private final static int REQUEST_CODE_AUTH = 528;

    /**
     * Backing list shared with authMethodAdapter by reference; updateAuthMethods changes it in
     * place, so the adapter sees new items without being rebuilt.
     */
    private ArrayList<RealType> realTypes = new ArrayList<>();
    private AuthMethodAdapter authMethodAdapter;

    private RealNameViewModel viewModel;

    /**
     * Filled by onAuthMethodClick from the tapped item and forwarded as intent extras; a null or
     * empty type means no screen is started.
     */
    private String selectedAuthType = null;
    private String selectedAuthTypeName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_user_auth_method;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProvidersHelper.of(this).get(RealNameViewModel.class);

        // Inflated with no parent and added as a ListView header, so it takes position 0 and
        // shifts every data row by one in click callbacks.
        View headerView = getLayoutInflater().inflate(R.layout.cf_header_user_auth_method, null);
        binding.methodList.addHeaderView(headerView);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        authMethodAdapter = new AuthMethodAdapter(this, realTypes);
        binding.methodList.setAdapter(authMethodAdapter);

        // Registered before the loads below so their results reach onRealTypesLoaded; the observer
        // is tied to this activity's lifecycle.
        viewModel.getTypeList().observe(this, this::onRealTypesLoaded);

        // 请求一次数据
        viewModel.loadRealTypes(true);
        // 再请求一次数据
        viewModel.loadRealTypes(false);
    }

    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.methodList.setOnItemClickListener(this::onAuthMethodClick);
    }

    private void startInputRealNameActivity() {
        Intent intent = new Intent(this, InputRealNameIdNumActivity.class);
        // 实名认证方式
        intent.putExtra("selectAuthType", selectedAuthType);
        intent.putExtra("authTypeName", selectedAuthTypeName);
        // The outcome returns to onActivityResult under REQUEST_CODE_AUTH.
        startActivityForResult(intent, REQUEST_CODE_AUTH);
    }

    private void onRealTypesLoaded(List<RealType> realTypes) {
        // Null or empty results are ignored, so an empty load leaves the methods already on screen
        // unchanged.
        if (realTypes != null && realTypes.size() > 0) {
            updateAuthMethods(realTypes);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAuthMethodClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the list header
        if (position > 0) {
            // Subtract one for the header: tapping position 3 reads realTypes.get(2), the third
            // method.
            RealType item = realTypes.get(position - 1);
            selectedAuthType = item.getAuthType();
            selectedAuthTypeName = item.getTitle();
            if (!TextUtils.isEmpty(selectedAuthType)) {
                startInputRealNameActivity();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.verbose(TAG, "onActivityResult()");
        if (requestCode == REQUEST_CODE_AUTH) {
            // Result code 509 from the input screen is passed on as RESULT_CANCELED and RESULT_OK
            // is passed on as success; any other code leaves this screen open.
            if (resultCode == 509) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (resultCode == RESULT_OK) {
                // 认证成功。
                finishWithSuccess();
            }
        }
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void updateAuthMethods(List<RealType> methods) {
        // 将 authSwitch 开关设置为 1 的实名认证方式展示出来
        ArrayList<RealType> temp = new ArrayList<>();
        for (RealType method : methods) {
            // Putting the literal first means a null authSwitch is skipped instead of throwing.
            if ("1".equals(method.getAuthSwitch())) {
                temp.add(method);
            }
        }
        // Uses RealType's natural ordering, so RealType must implement Comparable; sorting the
        // filtered copy leaves the view model's list untouched.
        Collections.sort(temp);
        // 将实名认证方式添加到数组中展示
        realTypes.clear();
        realTypes.addAll(temp);
        // Needed because the list was changed directly rather than through the adapter's add or
        // clear methods.
        authMethodAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarWithTitle(this, R.id.fl_title_bar);

        // Runs on every creation of this activity, including recreation after a configuration
        // change, so the listener can be notified more than once.
        CertificationConfig.INSTANCE.getEventListener().onRealNameListShown();
    }
}

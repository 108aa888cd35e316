/*
 * Base fragment that inflates a data-binding layout, optionally registers with the event bus,
 * forwards results to a target fragment and tracks whether it is visible to the user. Visibility
 * is driven from onStart, onStop, onHiddenChanged and setUserVisibleHint, all funnelled through
 * dispatchUserVisible. That method raises onVisibilityChanged followed by onVisible or
 * onInvisible. Event-bus registration happens in onCreate and unregistration in onDestroy, both
 * gated on useEventBus. The loading helpers act on the host activity.
 */
package com.lanrelio.libs.android.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.EventBusUtils;
import com.lanrelio.libs.android.base.bean.EventMessage;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {


    protected VB binding;
    /**
     * Last state reported to the visibility callbacks; only dispatchUserVisible changes it.
     */
    private boolean visibleToUser = false;

    //-------------------------------------------抽象方法-------------------------------------------

    /**
     * 获取布局
     *
     * @return layout id
     */
    public abstract int getLayoutId();


    //-------------------------------------------详细配置-------------------------------------------

    /**
     * 是否使用 eventbus 的开关
     *
     * @return false ： 不开启 true：开启
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(@NotNull EventMessage event) {
    }

    /**
     * 是否处于多窗口模式
     */
    public boolean isInMultiWindow() {

        Activity activity = this.getActivity();

        if (activity == null) {

            // A fragment with no activity reports false.
            return false;
        }

        //版本号不支持多窗口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            // Multi-window mode needs API 24 (N), so older devices always report false.
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    /**
     * 宿主是否存在
     */
    public boolean isHostAttached() {
        // The result is logged before it is returned.
        boolean b = getHost() != null;
        LogUtils.info(b);
        return b;
    }

    public final void setResultCode(int resultCode) {
        setResult(resultCode, null);
    }

    public final void setResult(int resultCode, @Nullable Intent data) {
        // With no target fragment the result is dropped; otherwise the target's onActivityResult
        // runs right away on this thread, with the target request code.
        synchronized (this) {
            Fragment fragment = getTargetFragment();
            if (fragment == null) {
                return;
            }
            fragment.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Subclasses that override must call super, as @CallSuper requires, or
        // handleActivityResult is no longer reached.
        this.handleActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = this.getLayoutId();
        // Layout id 0 yields no view and leaves binding null; the inflated root is not attached to
        // container here, because the fragment manager adds it.
        if (layoutId != 0) {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
            return binding.getRoot();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 是否使用 EventBus 的开关，默认不开启
        if (this.useEventBus()) {
            EventBusUtils.registerSafely(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any loading shown through showLoading is dismissed before event-bus unregistration.
        this.hideLoading();
        // 是否使用 EventBus 的开关，默认不开启
        if (this.useEventBus()) {

            EventBusUtils.unregisterSafely(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisible(!hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchUserVisible(true);
        // isVisible() also needs the view attached to a window, which may not yet hold in onStart;
        // posting to the view retries once the current message has run.
        if (!isVisibleToUser() && getView() != null) {
            getView().post(this::dispatchVisibleOnPost);
        }
    }

    @Override
    public void onStop() {
        // Reported before super.onStop, so onInvisible runs while the fragment is still started.
        dispatchUserVisible(false);
        super.onStop();
    }


    private void dispatchVisibleOnPost() {
        dispatchUserVisible(true);
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    private void dispatchUserVisible(boolean visible) {
        // A true request takes effect only when isVisible() and the user-visible hint both hold.
        // The method returns without callbacks when those hold and the state is already visible,
        // or when they do not hold and the state is already invisible.
        if (visible && isVisible() && getUserVisibleHint()) {
            if (isVisibleToUser()) {
                return;
            }
        } else if (!isVisibleToUser()) {
            return;
        }
        // The stored state is updated before the callbacks, so onVisibilityChanged, onVisible and
        // onInvisible all see the new value through isVisibleToUser.
        visibleToUser = visible;
        onVisibilityChanged(isVisibleToUser());
        if (isVisibleToUser()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisible(isVisibleToUser);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    protected <T extends View> T findViewById(@IdRes int id) {
        View view = this.getView();
        // Null before onCreateView has produced a view, or after that view is destroyed.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @NotNull
    protected <T extends View> T requireViewById(@IdRes int id) {
        // Throws NullPointerException when no view exists yet or the id is not found in it.
        return Objects.requireNonNull(this.findViewById(id));
    }

    /**
     * 关闭/隐藏 加载中
     */
    public void hideLoading() {
        LoadingProgressUtils.getInstance().dismiss(this.getActivity());
    }

    /**
     * 开启/显示 加载中
     */
    public void showLoading(String msg) {
        LoadingProgressUtils.getInstance().show(this.getActivity(), msg);
    }

}

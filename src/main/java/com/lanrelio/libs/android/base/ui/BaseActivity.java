/*
 * Base screen that sets a data-binding layout, wires an optional toolbar, optional event-bus
 * registration and screenshot listening, then hands setup to three hooks. onCreate fixes the
 * order: content view, event bus, toolbar lookup, then initView, initListener and initData, so
 * those hooks can already use binding and toolbar. Subclasses change behaviour by overriding small
 * getters such as useEventBus, getToolbarId, interceptNavClick and shouldHandleTouch. A touch-down
 * outside a focused EditText clears its focus and hides the keyboard before the event continues
 * through normal dispatch.
 */
package com.lanrelio.libs.android.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alipay.deviceid.module.support.BundleBuilder;
import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.EventBusUtils;
import com.lanrelio.libs.android.base.R;
import com.lanrelio.libs.android.base.bean.EventMessage;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.base.utils.feedback.ScreenShotManager;
import com.lanrelio.libs.android.base.view.EToolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null when getLayoutId returns 0 or -1, because no content view is set then.
     */
    protected VB binding;

    /**
     * Read in onResume, so it must be set before then, e.g. in initView, for screenshots to be
     * listened for.
     */
    protected boolean screenshotEnabled = false;

    protected EToolbar toolbar;

    //-------------------------------------------抽象方法-------------------------------------------

    /**
     * 获取布局 id
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    //-------------------------------------------公共方法-------------------------------------------

    /**
     * 当前 Activity
     *
     * @return Context
     */
    public Context getContext() {
        return this;
    }

    /**
     * 是否全屏
     *
     * @return true：全屏，false：不全屏
     * <p>
     * 需要覆写
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 是否使用沉浸状态栏
     *
     * @return 默认使用
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 关闭/隐藏加载中
     */
    public void hideLoading() {
        LoadingProgressUtils.getInstance().dismiss(this);
    }

    /**
     * 开启/显示加载中
     */
    public void showLoading(@NotNull String msg) {
        LoadingProgressUtils.getInstance().show(this, msg);
    }


    /**
     * 监听/开启 截屏事件，跳转至截屏页
     */
    public void listenScreenshot() {

        // Runs on every resume while enabled; each call passes openScreenshotPage as the listener.
        if (!this.screenshotEnabled) {

            return;
        }

        ScreenShotManager.getInstance(this)
                .setListener(this::openScreenshotPage);
    }

    //-------------------------------------------生命周期-------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局内容
        int layoutResID = this.getLayoutId();
        // Both 0 and -1 mean no layout; the activity then gets no content view and binding stays
        // null.
        if (layoutResID != -1 && layoutResID != 0) {
            this.binding = DataBindingUtil.setContentView(this, layoutResID);
        }

        // 注册 EventBus
        this.registerEventBus();
        // Must follow setContentView, because initToolbar looks the toolbar up in the inflated
        // layout.
        this.initToolbar();

        //初始化 view
        this.initView(savedInstanceState);
        //初始化点击事件
        this.initListener();
        //初始化数据
        this.initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.listenScreenshot();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Loading is dismissed only when the activity is finishing, so a plain stop, such as going
        // to the background, leaves it shown.
        if (this.isFinishing()) {

            this.hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 反注册 EventBus
        this.unregisterEventBus();
    }


    //-------------------------------------------详细配置-------------------------------------------

    /**
     * 是否使用 EventBus 的开关
     *
     * @return true：开启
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
    public void onReceiveEvent(EventMessage event) {
    }

    /**
     * 返回当前 Activity Toolbar id
     *
     * @return toolbar id
     */
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    private void initToolbar() {
        int id = this.getToolbarId();

        // -1 opts out of toolbar handling; if the layout lacks the id, findViewById returns null
        // and toolbar stays null.
        if (id != -1) {

            this.toolbar = findViewById(id);

            if (this.toolbar != null) {

                // Menu clicks reuse onOptionsItemSelected, so subclasses handle toolbar items the
                // same way as options-menu items.
                this.toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

                this.toolbar.setNavOnClickListener(this::onNavigationClick);
            }
        }
    }

    /**
     * 点击屏幕，收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Keyboard handling acts only on ACTION_DOWN, and exceptions are printed and swallowed;
        // super.dispatchTouchEvent is reached in every case, so the touch still gets to the views.
        if (this.shouldHandleTouch()) {

            try {

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                    View focusView = this.getCurrentFocus();

                    if (this.clearFocusIfTouchedOutside(focusView, ev)) {

                        this.hideInputMethod(focusView);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * 点击屏幕，是否收起键盘
     *
     * @param v     当前获焦点的 View
     * @param event event 事件
     * @return true：收起，false：不收起
     */
    private boolean clearFocusIfTouchedOutside(View v, MotionEvent event) {

        // Only a focused EditText is checked; null or any other view returns false and the
        // keyboard is left alone.
        if (v != null && v instanceof EditText) {

            int[] l = {0, 0};

            v.getLocationInWindow(l);

            int left = l[0];
            int top = l[1];
            // Bounds come from the view's position in the window; e.g. left 100, top 200, width
            // 300 and height 50 give an inside range of 100<x<400 and 200<y<250.
            int bottom = top + v.getHeight(), right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // clears focus.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // If the focus was on an edittext and the touch happened outside of it,
                // clear the focus.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 点击导航返回，未被拦截时结束当前 Activity
     *
     * @param view 被点击的导航按钮
     */
    private void onNavigationClick(View view) {

        // Finishes the activity unless a subclass returns true from interceptNavClick.
        if (!this.interceptNavClick()) {

            this.finish();
        }
    }

    /**
     * 是否拦截导航返回点击
     *
     * @return false 默认不拦截
     * <p>
     * 需要覆写
     */
    protected boolean interceptNavClick() {
        return false;
    }

    /**
     * 是否在点击输入框外部时收起键盘
     *
     * @return true：处理，false：不处理
     * <p>
     * 需要覆写
     */
    protected boolean shouldHandleTouch() {
        return true;
    }

    /**
     * @description: 隐藏键盘
     */
    public void hideInputMethod(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the passed view, which from dispatchTouchEvent is the EditText
        // that just lost focus.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 截屏功能，跳转至 /main/screenshot
     * <p>
     * 当用户，截屏之后，调用此方法，跳转至该页面
     *
     * @param imgPath 截屏图片本地路径
     */
    private void openScreenshotPage(String imgPath) {

        BundleBuilder bundle = new BundleBuilder();

        // The screenshot page receives the image path under the extra key imagePath.
        bundle.putValue("imagePath", imgPath);

        EasyRouter.route("/main/screenshot")
                .withExtras(bundle)
                .navigateFrom(this);
    }

    private void registerEventBus() {

        // useEventBus is asked again in unregisterEventBus, so it must return the same value for
        // the activity's whole life, or registration and unregistration fall out of step.
        if (this.useEventBus()) {

            EventBusUtils.registerSafely(this);
        }
    }

    private void unregisterEventBus() {

        if (this.useEventBus()) {

            EventBusUtils.unregisterSafely(this);
        }
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

}

/*
 * Shows one web app's details, a like toggle and a hotline entry. initView takes the Webapp from
 * the launch intent or saved state and fills the views. initData observes the view model's liked
 * state and requests it for the app's version, and initListener wires the buttons. Each liked
 * emission redraws the like control, and a click writes the opposite state back. The icon's tag
 * marks a fresh like, so only that change animates.
 */
package com.lanrelio.libs.android.webcontainer.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.alipay.deviceid.module.support.WebappStateViewModel;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.PhoneCaller;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.AboutWebappBinding;
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp;

import valnetor.android.util.view.ThrottledClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 展示微应用相关信息的页面。
 */
public final class AboutWebappActivity extends BaseActivity<AboutWebappBinding> {

    public static final String EXTRA_WEBAPP = "webapp";

    /**
     * Bundle key written by onSaveInstanceState and read back in initView when the activity is
     * recreated.
     */
    private static final String STATE_WEBAPP = "AboutWebappActivity:Webapp";


    private Webapp webapp;
    private WebappStateViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.webapp_activity_about_webapp;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        /*
         * 状态栏处理
         */
        StatusBarUtils.setDarkStatusBar(this, R.id.toolbar);


        /*
         * 获取传入的数据
         */
        if (savedInstanceState == null) {
            // 首次启动页面
            webapp = getWebappFromIntent();
        } else {
            // 页面重走生命周期
            webapp = savedInstanceState.getParcelable(STATE_WEBAPP);
        }
        // Without a Webapp nothing is filled in. getWebappFromIntent has already finished the
        // activity in that case, and a restored bundle that lacks the key also lands here.
        if (webapp == null) {
            return;
        }


        /*
         * 安装包信息 UI
         */
        ((RequestBuilder) Glide.with(binding.ivWebappIcon)
                .load(webapp.getDescription())
                .centerCrop())
                .into(binding.ivWebappIcon);
        // The name, provider and description rows come from getAppName, getCategory and
        // getDeveloper in that order, and the icon above is loaded from getDescription.
        binding.tvWebappName.setText(webapp.getAppName());
        binding.tvWebappProvider.setText(webapp.getCategory());
        binding.tvWebappDescription.setText(webapp.getDeveloper());


        /*
         * 客服电话 UI
         */
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("客服电话 12345");
        // Indices 5 to 10 (end exclusive) cover the five digits after the four characters and the
        // space, so only the number is drawn, in opaque 0xFF3675FF.
        sb.setSpan(new ForegroundColorSpan(0xFF3675FF), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContactUs.setText(sb);

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProvidersHelper.of(this).get(WebappStateViewModel.class);

        /*
         * 点赞状态监听
         */
        viewModel.getLiked().observe(this, this::updateLikeState);


        /*
         * 获取点赞数据
         */
        if (webapp != null) {
            // Skipped while webapp is null, since the request needs webapp.getVersion().
            viewModel.loadLiked(webapp.getVersion());
        }
    }

    @Override
    protected void initListener() {
        // btnShare goes through onDetailClick to onDefaultClick, and btnOpen finishes the
        // activity.
        binding.btnShare.setOnClickListener(this::onDetailClick);
        binding.btnOpen.setOnClickListener(this::onCloseClick);
        binding.tvContactUs.setOnClickListener(AboutWebappActivity::onHotlinePhoneClick);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        /*
         * 保存现场
         */
        outState.putParcelable(STATE_WEBAPP, webapp);
    }

    /**
     * A null state means the liked state is not known yet. The old listener is removed and the
     * background takes no clicks until a true or false arrives.
     */
    private void updateLikeState(@Nullable Boolean giveGlory) {
        if (giveGlory == null) {
            binding.bgLike.setOnClickListener(null);
            binding.bgLike.setClickable(false);
            return;
        }

        if (giveGlory) {

            /*
             * 已点赞：
             * - 显示实心星星；
             * - 切换按钮文字
             */
            binding.ivLike.setSelected(true);
            binding.tvLike.setText("已点赞");


            // Only onLikeClick sets the tag, just before a like, so a non-null tag marks a like
            // the user has just made. Clearing the tag first stops later emissions of true from
            // replaying the animation.
            if (binding.ivLike.getTag() != null) {
                /*
                 * 若重置了控件 Tag（=首次点赞）则播放点赞动画：
                 * - 移除 Tag；
                 * - 播放动画；
                 */
                binding.ivLike.setTag(null);
                // Grows the icon to 1.2x over 250 ms; animateLikeButton then brings it back to 1x
                // with an overshoot over another 250 ms, 500 ms in all.
                binding.ivLike.animate()
                        .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                        .setDuration(250)
                        .scaleX(1.2F)
                        .scaleY(1.2F)
                        .withEndAction(this::animateLikeButton)
                        .start();
            }
        } else {

            /*
             * 未点赞：
             * - 显示空心星星；
             * - 切换按钮文字
             */
            binding.ivLike.setSelected(false);
            binding.tvLike.setText("赞一下");
        }


        // A new listener is built on every emission so that the click handler captures the state
        // now shown; a tap then requests the opposite of that state.
        binding.bgLike.setOnClickListener(new ThrottledClickListener((View.OnClickListener) view -> onLikeClick(giveGlory, view)));
    }

    private void animateLikeButton() {
        binding.ivLike.animate()
                .setInterpolator(new OvershootInterpolator())
                .setDuration(250)
                .scaleX(1F)
                .scaleY(1F)
                .start();
    }

    private void onLikeClick(Boolean giveGlory, View view) {

        /*
         * 访客无法点赞、提示访客登录
         */
        if (AccountService.locate().isLoggedOut()) {
            // Logged-out users stop here, so no like state is written for them.
            AccountPages.locate().observeVisible();
            return;
        }


        if (giveGlory) {

            /*
             * 取消点赞
             * - 重置控件 Tag
             * - 更新点赞状态
             */
            binding.ivLike.setTag(null);
            viewModel.setLiked(webapp.getVersion(), false);
        } else {

            /*
             * 点赞：
             * - 首次点赞时控件 Tag = true
             * - 更新点赞状态
             */
            binding.ivLike.setTag(true);
            // The tag is set before this write, so when updateLikeState receives true it finds the
            // tag and plays the animation, even if the view model emits at once.
            viewModel.setLiked(webapp.getVersion(), true);
        }
    }

    private static void onHotlinePhoneClick(View view) {

        /*
         * 客服电话
         */
        PhoneCaller.dialOrCall("12345", true);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onDetailClick(View view) {
        onDefaultClick();
    }

    private void onDefaultClick() {
    }

    /**
     * Returns the Webapp from the intent. When the intent or the extra is missing, it logs a
     * warning, finishes the activity and returns null, which initView checks for.
     */
    @NotNull
    private Webapp getWebappFromIntent() {
        /*
         * 获取传进来的数据
         */
        Webapp webapp = null;
        Intent intent = getIntent();
        if (intent != null) {
            webapp = intent.getParcelableExtra(EXTRA_WEBAPP);
            if (webapp != null) {
                return webapp;
            }
        }


        /*
         * 不完整参数的处理
         */
        LogUtils.warn("缺少必须参数 -> webapp");
        finish();

        return null;
    }

}

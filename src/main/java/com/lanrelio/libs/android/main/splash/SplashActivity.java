/*
 * Shows a full-screen guide of three images in a ViewPager, once per app version, and closes it
 * when the user taps the last image or swipes past it. showOncePerVersion compares the current
 * version name with the one stored in preferences. It starts the activity only when the two
 * differ, and it records the new name first. initView builds the adapter before setupPager wires
 * up the completion and page listeners, and only then binds the indicator. Both finish and back
 * set RESULT_OK, but only finish plays the fade.
 */
package com.lanrelio.libs.android.main.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.BackgroundLockAware;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.databinding.SplashBinding;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;

public final class SplashActivity extends BaseActivity<SplashBinding> implements BackgroundLockAware, EntryFlowScreen {
    private SplashPagerAdapter pagerAdapter;
    /**
     * A drag clears this flag, and settling or idle sets it again, so it is still false at IDLE
     * only when a drag ended without a SETTLING phase.
     */
    private boolean pendingFinish;

    private void applyFullscreenInsets() {
        // Returns early when the root view has no insets controller, which leaves the system bars
        // visible.
        WindowInsetsControllerCompat q1 = ViewCompat.getWindowInsetsController(binding.getRoot());
        if (q1 == null) return;
        // Once hidden, the bars can be revealed briefly by an edge swipe and then hide again on
        // their own.
        q1.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        q1.hide(WindowInsetsCompat.Type.systemBars());
    }

    private void setupPager() {
        // The method reference makes a tap on the last image run this activity's finish, including
        // its result and fade.
        pagerAdapter.setOnCompleteListener(this::finish);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isLastPage() {
                // With three images this is true only at index 2.
                return binding.pager.getCurrentItem() == pagerAdapter.getCount() - 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Example: on the last page, a drag that cannot move further goes from
                    // DRAGGING straight to IDLE, so the flag is still false and the guide closes.
                    // A drag that lands on the last page passes through SETTLING, sets the flag,
                    // and does not close it.
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Swiping past the last page closes the guide
                        if (isLastPage() && !pendingFinish) {
                            finish();
                        }
                        // The flag is set after the check, so only the next drag can clear it
                        // again.
                        pendingFinish = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        pendingFinish = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        pendingFinish = true;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == pagerAdapter.getCount() - 1) {
                    binding.indicator.setVisibility(View.GONE);
                } else {
                    binding.indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    public static void showOncePerVersion(@NonNull Activity mActivity) {
        // The app-private preference file stores, under one key, the version name that last showed
        // the guide.
        SharedPreferences spu = mActivity.getSharedPreferences("splash_config", MODE_PRIVATE);
        String oldVerName = spu.getString("key", "");
        String curVerName = AppInfoHelper.getVersionName();
        // An unchanged version name returns here, so the guide shows only on the first call after
        // each version change.
        if (TextUtils.equals(curVerName, oldVerName)) {
            return;
        }
        // The name is saved before the activity starts, so the guide counts as shown even if the
        // user leaves it at once.
        spu.edit().putString("key", curVerName).apply();
        Intent intent = new Intent(mActivity, SplashActivity.class);
        // If a guide instance is already in the task, these two flags clear what sits above it and
        // reuse it rather than creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before setupPager, which gives it its listener and attaches it to
        // the pager.
        pagerAdapter = new SplashPagerAdapter();
        setupPager();
        // The indicator is bound to the pager but kept hidden.
        binding.indicator.setViewPager(binding.pager);
        binding.indicator.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit path: the last-page tap, the swipe past the end, and
        // back.
        setResult(RESULT_OK);
        super.finish();
        // The fade is requested right after super.finish, so it applies to this exit.
        overridePendingTransition(R.anim.main_splash_fade_in, R.anim.main_splash_fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back calls super.finish directly, so it reports the same result but skips the fade in
        // finish.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter fade is requested before the base onCreate runs.
        overridePendingTransition(R.anim.main_splash_fade_in, R.anim.main_splash_fade_out);
        super.onCreate(savedInstanceState);
        // Content is drawn behind the system bars, and the bars are then hidden to make the guide
        // full-screen.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        applyFullscreenInsets();
    }

    @Override
    public boolean F() {
        return false;
    }

    @Override
    public boolean j1() {
        return false;
    }

    @Override
    public boolean handlesBackgroundLock() {
        return true;
    }

    /**
     * Builds one page per image resource and attaches the completion listener only to the last
     * page. Each page view is its own key object, and destroyItem removes that view from the
     * container.
     */
    static class SplashPagerAdapter extends PagerAdapter {

        private OnCompleteListener onCompleteListener;
        private final int[] imageResIds;

        /**
         * Set this before the last page is instantiated, because a page that is already built
         * keeps the listener it was given at that time.
         */
        private void setOnCompleteListener(OnCompleteListener onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
        }

        {
            onCompleteListener = null;
            // The array order is the page order, and its length of three is the page count.
            imageResIds = new int[]{
                    R.mipmap.img_splash_1,
                    R.mipmap.img_splash_2,
                    R.mipmap.img_splash_3};

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each call inflates a new holder and view; nothing is recycled.
            SplashItemHolder holder = new SplashItemHolder(container);
            holder.loadImage(imageResIds[position]);
            // Only the last page gets a click handler, so tapping the earlier images does nothing.
            if (position == getCount() - 1) {
                holder.setOnClick(onCompleteListener);
            }
            container.addView(holder.itemView);
            // Returning the view itself is what lets isViewFromObject compare by identity.
            return holder.itemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    static class SplashItemHolder {
        private static final int LAYOUT_RES = R.layout.main_activity_splash_item;

        final View itemView;
        final ImageView imageView;

        SplashItemHolder(ViewGroup parent) {
            // Inflating with a null parent leaves the view unattached so that instantiateItem can
            // add it; the XML root's layout params are not applied.
            this.itemView = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, null, false);
            this.imageView = itemView.findViewById(R.id.iv_splash_img);
        }

        void setOnClick(OnCompleteListener onCompleteListener) {
            // A null listener clears any click handler, so a tap on that page does nothing.
            if (onCompleteListener == null) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(v -> onCompleteListener.onComplete());
            }
        }

        /**
         * The parameter is typed as Object so Glide can take the int resource ids the adapter
         * passes in.
         */
        void loadImage(Object source) {
            Glide
                    .with(imageView)
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }

    }

    /**
     * The callback the adapter attaches to the last page's click; the activity supplies its own
     * finish.
     */
    interface OnCompleteListener {
        void onComplete();
    }
}

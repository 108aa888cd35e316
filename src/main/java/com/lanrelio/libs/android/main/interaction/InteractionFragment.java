/*
 * Lazy ViewPager2 page that shows two service cards above an embedded web page. onViewCreated
 * binds the view, takes the activity-scoped InteractionViewModel, configures the WebView and
 * subscribes to the top card, bottom card and page services. Each onVisible call starts page
 * timing and asks the ViewModel to load all three; the observers then fill the cards and load the
 * page URL, and onInvisible reports how long the page was shown. currentUrl links loadPageUrl to
 * openWeatherReport and is cleared together with the binding in onDestroyView.
 */
package com.lanrelio.libs.android.main.interaction;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.InteractionViewModel;
import com.alipay.deviceid.module.support.MainFragmentInteractionBinding;
import com.alipay.deviceid.module.support.ServiceBean2;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.alipay.deviceid.module.support.WebBrowserDefaults;
import com.alipay.deviceid.module.support.PageViewTimer;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.bumptech.glide.Glide;
import valnetor.android.fragment.ViewPager2LazyFragment;

/**
 * 互动页面
 */
public final class InteractionFragment extends ViewPager2LazyFragment {

    private MainFragmentInteractionBinding binding;

    /**
     * Scoped to the activity, so other fragments of the same activity that request
     * InteractionViewModel share this instance and its data.
     */
    private InteractionViewModel viewModel;

    /**
     * URL of the page last loaded into the WebView; null until the first page arrives and again
     * after the view is destroyed.
     */
    private String currentUrl;

    private String pageId;

    public InteractionFragment() {
        super(R.layout.main_fragment_interaction);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // pageId is the time string captured in the latest onVisible call, so the reported duration
        // starts there. Before any onVisible call it is null.
        BehaviorEvents.INSTANCE.reportPageDuration(PageViewTimer.elapsedMillis(),
                pageId,
                StatisticsDeviceUtils.INSTANCE.getCurrentTimeString(),
                "互动");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The timer started here is read in onInvisible, so each reported duration covers one
        // visible stretch.
        PageViewTimer.start();
        // Reset on each onVisible call, so every visit starts a new timing window.
        pageId = StatisticsDeviceUtils.INSTANCE.getCurrentTimeString();
        StatusBarUtils.setDarkStatusBar(requireActivity(), R.id.interaction_toolbar);
        // All three loads are requested on every visit; results come back through the observers
        // set in bindObservers.
        viewModel.loadTopCard();
        viewModel.loadBottomCard();
        viewModel.loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing currentUrl with the binding means a recreated view starts with no remembered
        // URL, so loadPageUrl loads the page into the new WebView even when the URL has not
        // changed.
        binding = null;
        currentUrl = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = MainFragmentInteractionBinding.bind(view);
        viewModel = ViewModelProvidersHelper.of(requireActivity()).get(InteractionViewModel.class);
        // setupWebView runs before bindObservers so the WebView is configured before the first
        // page URL can reach it.
        setupWebView();
        bindObservers();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void setupWebView() {
        // WebSettings
        WebSettings settings = binding.interactionWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // WebViewClient
        binding.interactionWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // links to another app.
                return false;
            }
        });
        // 隐藏 HScrollBar、VScrollBar
        binding.interactionWeb.setHorizontalScrollBarEnabled(false);
        binding.interactionWeb.setVerticalScrollBarEnabled(false);

        // WebChromeClient
        binding.interactionWeb.setWebChromeClient(new WebChromeClient());

        // Applied only above LOLLIPOP; compatibility mode lets an HTTPS page load some HTTP
        // subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            binding.interactionWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.interactionWeb.getSettings().setBlockNetworkImage(false);
        CookieManager mCookie = CookieManager.getInstance();
        mCookie.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are enabled per WebView, letting frames from other domains
            // inside the page keep their cookies.
            mCookie.setAcceptThirdPartyCookies(binding.interactionWeb, true);
        }

        binding.interactionWeb.setOnTouchScreenListener(this::openWeatherReport);
    }

    private void openWeatherReport() {
        // Does nothing until a page URL has loaded; otherwise "index" is appended, so a URL ending
        // in "p/" opens "p/index" in a browser launched from this fragment.
        if (TextUtils.isEmpty(currentUrl)) return;
        WebBrowserDefaults.browser().setTitle("天气预报").setUrl(currentUrl + "index").launchBrowserInFragment(this);
    }

    private void bindTopCard(ServiceBean2 bean) {
        // A null bean leaves whatever the card showed before.
        if (bean != null) {
            binding.tvInteractionTopName.setText(bean.name);
            binding.tvInteractionTopText.setText(bean.copywriting);
            Glide.with(binding.ivInteractionTop).load(bean.icon).into(binding.ivInteractionTop);
        }
    }

    private void bindBottomCard(ServiceBean2 bean) {
        if (bean != null) {
            binding.tvInteractionBottomName.setText(bean.name);
            binding.interactionBottomCard.tvInteractionBottomText.setText(bean.copywriting);
            Glide.with(binding.interactionBottomCard.ivInteractionBottom).load(bean.icon).into(binding.interactionBottomCard.ivInteractionBottom);
        }
    }

    private void loadPageUrl(ServiceBean2 bean) {
        if (bean != null) {
            String url = bean.contentUri.resolvedUri.toString();
            // Comparing against currentUrl keeps the page from reloading, and losing its scroll
            // position, each time onVisible reloads an unchanged page service.
            if (!TextUtils.equals(currentUrl, url)) {
                currentUrl = url;
                binding.interactionWeb.loadUrl(url);
            }
        }
    }

    private void bindObservers() {
        // The view lifecycle owner stops these observers once onDestroyView has nulled binding, so
        // they never write into a destroyed view.
        viewModel.topCardService.observeWith(getViewLifecycleOwner(), this::bindTopCard);
        viewModel.bottomCardService.observeWith(getViewLifecycleOwner(), this::bindBottomCard);
        viewModel.pageService.observeWith(getViewLifecycleOwner(), this::loadPageUrl);

        binding.btnInteractionTop.setOnClickListener(this::onFirstButtonClick);

        binding.interactionBottomCard.btnInteractionBottom.setOnClickListener(this::onSecondButtonClick);
    }

    private void onFirstButtonClick(View view) {
        viewModel.openTopCardService();
    }

    private void onSecondButtonClick(View view) {
        viewModel.openBottomCardService();
    }
}

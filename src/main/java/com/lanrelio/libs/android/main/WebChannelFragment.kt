/*
 * Hosts a web container as a child fragment inside a lazily shown pager page, and loads that
 * container with a channel title and URL that the subclass fetches each time the page becomes
 * visible. The visibility hooks drive the flow: onVisible refreshes the status bar, the back
 * handler and the page timer, then calls refreshUserState. onInvisible reports how long the page
 * was shown. The account token is kept in the arguments bundle, and a token change removes the
 * child container so the channel is opened again. Each attached child WebContainerFragment
 * receives this fragment as its callback owner, which ties it to the toolbar, app bar and progress
 * bar.
 */
package com.lanrelio.libs.android.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.dpToIntPx
import com.alipay.deviceid.module.support.WebChromeClientDelegate
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.alipay.deviceid.module.support.PageViewTimer
import com.gyf.immersionbar.ImmersionBar
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.main.databinding.MainFragmentWebChannelBinding
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainerFragment
import com.lanrelio.libs.android.webcontainer.WebContainerHelper
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.theme.smyapptheme.setAppearanceLightStatusBars
import valnetor.android.util.animate.ProgressBarAnimator
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * webContainerName is the toolbar's first title, the fallback title and the page name sent with
 * the duration report.
 */
abstract class WebChannelFragment(private val webContainerName: String) :
    ViewPager2LazyFragment(R.layout.main_fragment_web_channel), WebContainerFragment.HostCallbackOwner {
    //<editor-fold desc="web container">
    private val binding by viewBinding(MainFragmentWebChannelBinding::bind)

    /**
     * Starts disabled and is only switched by updateEnabled. When enabled, a back press clears the
     * container's history instead of leaving the page.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = reloadWeb()
    }

    /**
     * Lazy, so the launcher is built from this fragment on first use rather than during
     * construction.
     */
    private val webContainerHolder by lazy {
        WebContainerLauncher.fromFragment(this).withContainerId(R.id.webcontainer_parent)
    }

    /**
     * Set before the load coroutine starts and cleared at its end, so repeated onVisible calls do
     * not start overlapping loads.
     */
    @Volatile
    private var loadingInProgress = false

    @Volatile
    private var currentTitle: String = webContainerName

    /**
     * Timestamp taken in onVisible and sent with the matching duration report in onInvisible.
     */
    private var pageId: String = ""

    private val webContainer: WebContainerFragment?
        get() = webContainerHolder.currentFragment

    /**
     * Handed to each child WebContainerFragment through attachChildFragment, letting the container
     * drive this fragment's views.
     */
    final override val callback: WebContainer2 = object : WebContainer2 {
        override fun setTitle(pageTitle: String?) {
            val activity = activity ?: return
            LoadingProgressUtils.getInstance().show(activity, pageTitle)
        }

        override fun getTitle(): String = currentTitle

        override fun canGoBack(): Boolean = false

        override fun goBack() {
            val activity = activity ?: return
            LoadingProgressUtils.getInstance().dismiss(activity)
        }

        override fun loadUrl(url: String) {
            binding?.toolbar?.setTitle(url)
        }

        override fun reload() {
        }

        override fun setBarColor(color: Int) {
            // Luminance above 0.5 counts as light: white (1.0) is light and black (0.0) is not.
            // The toolbar's content-light callback then forwards the value to applyStatusBarTheme.
            val isContentLight = ColorUtils.calculateLuminance(color) > 0.5
            binding?.appBar?.setBackgroundColor(color)
            binding?.toolbar?.isContentLight = isContentLight
        }

        override fun getBridge(): JsBridge? = WebContainerHelper.getBridgeHandler(this)
        override fun getPageContext(): FeatureFlagSource? = WebContainerHelper.getCallbackHandler(this)
        override fun isClosed(): Boolean = WebContainerHelper.isSupported(this)

        override fun setBackEnabled(enabled: Boolean) {
            WebContainerHelper.checkNotClosed(this, enabled)
        }

        override fun injectScript(title: String?, url: String) {
            WebBrowserDefaults.browser().setUrl(url).apply { title?.let { setTitle(it) } }
                .launchBrowserInFragment(this@WebChannelFragment)
        }

        override fun setPullRefreshEnabled(enabled: Boolean) {
        }

        override fun getNavigationBar(): WebChromeClientDelegate? = WebContainerHelper.getNavigationBarHelper(this)

        override fun getToolbar(): WebViewClientDelegate? = WebContainerHelper.getToolbarHelper(this)

        override fun setAlpha(progress: Float) {
            val progressBar = binding?.progressBar ?: return
            ProgressBarAnimator.getOrCreate(progressBar).setPercent(0.2F).setHideOnProgressMax(true)
                .animateToFraction(progress)
            // Re-checks the back handler only late in loading, so a value of 0.8 updates it and
            // 0.5 does not.
            if (progress > 0.7F) {
                backPressCallback.updateEnabled()
            }
        }

        override fun setZoomEnabled(enabled: Boolean) {
            binding?.toolbar?.setNavIconVisible(enabled)
        }
    }

    private fun attachChildFragment(childFragment: Fragment) {
        // Called for every attached child, but only a WebContainerFragment is given the callback
        // owner.
        if (childFragment is WebContainerFragment) {
            childFragment.setCallbackOwner(this)
        }
    }
    //</editor-fold>

    init {
        // Gives the fragment a bundle from the start, so the token can be saved and read before
        // anything else sets arguments.
        arguments = Bundle()
    }

    private fun reloadWeb() {
        webContainer?.clearHistory()
    }

    private fun saveUserToken(token: String) {
        arguments?.putString(userTokenKey, token)
    }
    /**
     * Empty string when no token has been saved yet.
     */
    private val savedUserToken: String get() = arguments?.getString(userTokenKey) ?: ""

    private fun OnBackPressedCallback.updateEnabled() {
        // Enabled only when the page is visible and the container reports it can go forward. A
        // null container counts as false.
        this.isEnabled = this@WebChannelFragment.visible && webContainer?.canGoForward() == true
    }

    private fun applyStatusBarTheme(isContentLight: Boolean) {
        // Hidden pager pages return early so they do not change the status bar of the visible
        // page.
        if (!visible) return
        val insetsView = binding?.root ?: return
        val window = activity?.window ?: return
        window.setAppearanceLightStatusBars(insetsView, isContentLight)
    }

    private fun refreshUserState() {
        // Skips the call while a load is running or the page is hidden.
        if (loadingInProgress || !visible) {
            return
        }
        loadingInProgress = true
        val container = webContainer
        val userToken = AccountService.locate().token ?: ""
        var newUser = false
        // A changed token saves the new one and drops the old container. The same token with no
        // container also counts as new, and only these two cases may show the loading dialog.
        if (userToken != savedUserToken) {
            saveUserToken(userToken)
            webContainerHolder.removeFragment()
            newUser = true
        } else if (container == null) {
            newUser = true
        }

        val showProgress = newUser
        // Runs in the view lifecycle scope, so the load is cancelled together with the view.
        this.viewLifecycleOwner.lifecycleScope.launch {
            //load channel data
            val activity = requireActivity()
            val loadingProgressUtils = LoadingProgressUtils.getInstance()
            // the loading dialog only appears when loading takes longer than 500 ms
            val showDialogJob = if (showProgress) async {
                delay(500)
                loadingProgressUtils.show(activity, null)
            } else null
            val channel = fetchChannelData()
            // A fetch that finishes before 500 ms cancels the pending dialog, so it never shows.
            // If the fetch takes 800 ms, the dialog appears at 500 ms and is dismissed about 1000
            // ms after the fetch ends.
            if (showDialogJob != null) {
                async {
                    if (showDialogJob.isCompleted) {
                        delay(1000)
                        loadingProgressUtils.dismiss(activity)
                    } else {
                        showDialogJob.cancel()
                    }
                }
            }
            // A null channel keeps the previous title, and an empty URL is passed to openHomepage.
            channel?.name?.let { currentTitle = it }
            //load channel url
            val newFragment = webContainerHolder.openHomepage(channel?.url ?: "")
            // Identity check: the title is pushed to the toolbar only when openHomepage returns a
            // different fragment from the one captured before loading.
            if (newFragment !== container) {
                binding?.toolbar?.setTitle(currentTitle)
            }
            loadingInProgress = false
        }
    }

    /**
     * Supplies the channel name and URL, and may return null.
     */
    protected abstract suspend fun fetchChannelData(): WebChannelData?

    @CallSuper
    override fun onInvisible() {
        super.onInvisible()
        backPressCallback.updateEnabled()
        // Reports the time since PageViewTimer.start in onVisible, paired with that visit's
        // pageId.
        BehaviorEvents.reportPageDuration(
            PageViewTimer.elapsedMillis(),
            pageId,
            StatisticsDeviceUtils.getCurrentTimeString(),
            webContainerName
        )
    }

    @CallSuper
    override fun onVisible() {
        super.onVisible()
        binding?.toolbar?.isContentLight?.let { applyStatusBarTheme(it) }
        backPressCallback.updateEnabled()
        // The timer and pageId are set before refreshUserState, so the load is counted in the
        // visit's duration.
        PageViewTimer.start()
        pageId = StatisticsDeviceUtils.getCurrentTimeString()
        refreshUserState()
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState)

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is registered without a lifecycle owner, so it is removed by hand here and
        // added again in onViewCreated.
        backPressCallback.remove()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the listener is already in place when child fragments are
        // attached, including restored ones.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            attachChildFragment(fragment)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records the current token on the first view creation, so the first refresh sees no
        // change. If arguments are null, the check is false and nothing is saved.
        if (arguments?.containsKey(userTokenKey) == false) {
            saveUserToken(AccountService.locate().token ?: "")
        }
        binding?.apply {
            progressBar.max = 100
            toolbar.apply {
                setNavIcon(activity?.getNavIcon())
                setNavIconVisible(false)
                setTitle(webContainerName)
                setNavOnClickListener { webContainer?.clearHistory() }
                setContentLightCallback { isLight -> applyStatusBarTheme(isLight) }
            }
            val activity = activity
            if (activity != null) {
                // Top padding equal to the status bar height keeps the app bar content below the
                // status bar. Without an activity it falls back to 40 dp.
                val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
                appBar.setPadding(0, statusBarHeight, 0, 0)
            } else {
                appBar.setPadding(0, dpToIntPx(40), 0, 0)
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(backPressCallback)
    }

    companion object {
        private const val userTokenKey = "WebChannelFragment.currentUserToken"
        private val HOME_AS_UP_INDICATOR_ATTRS = intArrayOf(R.attr.homeAsUpIndicator)

        private fun Context.getNavIcon(): Drawable? {
            // Reads homeAsUpIndicator from SmyAppTheme. A resource id loads the drawable through
            // ContextCompat, and id 0 takes the drawable straight from the attributes. The
            // TypedArray is recycled after reading.
            val a = obtainStyledAttributes(R.style.SmyAppTheme, HOME_AS_UP_INDICATOR_ATTRS)
            val resId = a.getResourceId(0, 0)
            val icon = if (resId == 0)
                a.getDrawable(0)
            else
                ContextCompat.getDrawable(this, resId)
            a.recycle()
            return icon
        }
    }

    /**
     * Result of fetchChannelData: name becomes the title and url is the page opened in the
     * container.
     */
    data class WebChannelData(@JvmField val name: String, @JvmField val url: String)
}

/*
 * Hosts a full-screen web container that opens the url passed by JiashicangLauncher. name and url
 * are read once from the launching intent. onCreate sets up transparent system bars and the
 * layout, then asks WebContainerLauncher to open the url as the homepage. The fragment reaches
 * this screen through the callback object, whose methods mostly do nothing or map to loading,
 * progress, browser and finish actions. onNewIntent recreates the activity when a later intent
 * carries different values.
 */
package com.lanrelio.libs.android.jiashicang

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JiashicangActivityBinding
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebChromeClientDelegate
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.support.animator.ProgressBarAnimatorWrapper
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainerFragment
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher

class JiashicangActivity : AppCompatActivity(), WebContainerFragment.HostCallbackOwner {

    /**
     * Inflated on first use: setContentView in onCreate touches it first, and setAlpha reuses its
     * progressBar.
     */
    private val binding: JiashicangActivityBinding by lazy {
        JiashicangActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read once and cached, falling back to "" when the extra is missing. A later intent cannot
     * change it, so onNewIntent recreates the activity instead.
     */
    private val name: String by lazy { intent?.getStringExtra(JiashicangLauncher.EXTRA_NAME) ?: "" }

    private val url: String by lazy { intent?.getStringExtra(JiashicangLauncher.EXTRA_URL) ?: "" }

    private val webContainerManager: WebContainerLauncher by lazy {
        WebContainerLauncher.fromActivity(this)
    }

    /**
     * Most members return null or false or do nothing. setTitle shows the loading dialog with the
     * given text and goBack dismisses it. reload finishes the activity, and injectScript opens url
     * in a browser, using script as its title when not null.
     */
    private val callbackImpl =
        object : WebContainer2 {

            override fun getTitle(): String? = this@JiashicangActivity.name

            override fun setTitle(value: String?) {
                LoadingProgressUtils.getInstance().show(this@JiashicangActivity, value)
            }

            // Reports true once finish has been called, including through reload.
            override fun isClosed(): Boolean = isFinishing

            override fun setBackEnabled(enabled: Boolean) {}

            override fun getPageContext(): FeatureFlagSource? = null

            override fun getBridge(): JsBridge? = null

            override fun getNavigationBar(): WebChromeClientDelegate? = null

            override fun getToolbar(): WebViewClientDelegate? = null

            override fun setBarColor(value: Int) {}

            override fun setPullRefreshEnabled(value: Boolean) {}

            override fun setZoomEnabled(value: Boolean) {}

            override fun canGoBack(): Boolean {
                return false
            }

            override fun reload() = this@JiashicangActivity.finish()

            override fun goBack() = LoadingProgressUtils.getInstance().dismiss(this@JiashicangActivity)

            override fun loadUrl(title: String) = Unit

            override fun injectScript(script: String?, url: String) {
                WebBrowserDefaults.browser().setUrl(url)
                    .apply {
                        if (script != null) setTitle(script)
                    }
                    .launchBrowser(this@JiashicangActivity)
            }

            override fun setAlpha(value: Float) {
                // Progress is shown from at least 0.2, and the bar hides itself once it reaches
                // the maximum.
                ProgressBarAnimatorWrapper.with(
                    binding.progressBar
                ).minProgress(0.2f).hideOnProgressMax(true).animateProgress(value)
            }
        }

    /**
     * Always the same object, so every fragment asking the host sees one callback instance.
     */
    override val callback: WebContainer2 get() = callbackImpl

    override fun onBackPressed() {
        // Back leaves the screen when there is no current fragment or it cannot go forward.
        // Otherwise it only clears that fragment's history and the screen stays open.
        val current = webContainerManager.currentFragment
        if (current == null || !current.canGoForward()) {
            super.onBackPressed()
        } else {
            current.clearHistory()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the content behind transparent system bars
        val lp = window.attributes
        // These flags are set before super.onCreate. The translucent status and navigation flags
        // are cleared and bar-background drawing is enabled, which the transparent bar colours
        // below need in order to take effect.
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.attributes = lp
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Dark window background that shows behind the transparent bars.
        window.setBackgroundDrawable(ColorDrawable(0xFF1D1D24.toInt()))
        super.onCreate(savedInstanceState)
        window.decorView.apply {
            // Lets the content extend under the status and navigation bars while the layout insets
            // stay stable.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        setContentView(binding.root)
        LogUtils.warn("驾驶舱", "name -> $name, url -> $url")
        // An empty url, from a missing extra, is passed on unchanged.
        webContainerManager.openHomepage(url)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // These locals shadow the name and url properties, which is why the comparison below
        // qualifies the properties with this@JiashicangActivity.
        val name = intent?.getStringExtra(JiashicangLauncher.EXTRA_NAME) ?: ""
        val url = intent?.getStringExtra(JiashicangLauncher.EXTRA_URL) ?: ""
        // Recreates only when name or url differ from the values first read; an identical intent
        // keeps the current page. The new intent is set first, so the recreated screen reads it.
        if (name != this@JiashicangActivity.name || url != this@JiashicangActivity.url) {
            setIntent(intent)
            recreate()
        }
    }
}

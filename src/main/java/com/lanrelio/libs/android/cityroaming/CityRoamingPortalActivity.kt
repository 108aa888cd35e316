/*
 * Hosts a city-roaming page for the CityData passed in EXTRA_TARGET_CITY. The page object comes
 * from the factory given by CityRoamingManager.getDialogFactory(), called with the city's webPage
 * and webContainerCallback. Through that callback the page reaches this activity's fragment
 * manager, lifecycle and container view, loads service info via CityRoamingViewModel, and sets the
 * title and progress bar. Lifecycle calls, fragment attachment and saved state are forwarded to
 * the page object, which is created lazily on first use.
 */
package com.lanrelio.libs.android.cityroaming

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData

import com.alipay.deviceid.module.support.LibCityRoamingActivityPortalBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.util.applySystemBarScrim
import com.lanrelio.libs.android.cityroaming.viewmodel.CityRoamingViewModel
import valnetor.android.util.animate.ProgressBarAnimator
import valnetor.android.util.view.setThrottledClickListener

import kotlin.LazyThreadSafetyMode.NONE

class CityRoamingPortalActivity : AppCompatActivity() {

    companion object {

        const val EXTRA_TARGET_CITY = "extra_target_city"
    }

    /**
     * Lazy without locking; it is inflated on first use in onCreate, on the main thread.
     */
    private val binding by lazy(NONE) {
        LibCityRoamingActivityPortalBinding.inflate(layoutInflater)
    }

    /**
     * Read from the launching intent once; a later onNewIntent does not change it.
     */
    private val targetCity: CityData? by lazy {
        intent?.getParcelableExtra(EXTRA_TARGET_CITY)
    }
    private val viewModel by viewModels<CityRoamingViewModel>()

    private val webContainerLauncher = CityRoamingManager.layoutModel.registerForActivity(this, null)

    /**
     * Built on first access. If no factory is registered, or the factory returns null, a
     * RuntimeException is thrown. webContainerCallback is declared below but is already
     * initialized when this runs, because first access comes after construction.
     */
    private val webContainer by lazy {
        val factory = CityRoamingManager.getDialogFactory()
        if (factory != null) {
            factory(targetCity?.webPage ?: "", webContainerCallback)
        } else {
            null
        } ?: throw RuntimeException("你不打算给我个网页容器的实现吗？？")
    }

    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        webContainer.onFragmentAttached(fragment)
    }

    override fun onBackPressed() {
        // While the container reports ready, back goes to its onDestroy and the activity stays
        // open.
        if (webContainer.isReady()) {
            webContainer.onDestroy()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before webContainer.onCreate, so fragments the page attaches while it is
        // being created are forwarded to it.
        supportFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            onFragmentAttached(fm, fragment)
        }
        setContentView(binding.root)
        window.applySystemBarScrim()
        targetCity?.let {
            binding.tvCity.text = it.name
            binding.tvCity.setThrottledClickListener {
                webContainerLauncher.launch(Unit)
            }
        } ?: run {
            finish()
            return@onCreate
        }
        webContainer.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        webContainer.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val sslDebug = intent?.getParcelableExtra<CityData>(EXTRA_TARGET_CITY)
        // A different city (compared by equals) restarts the activity with the new intent. A
        // missing or equal city leaves the current page as it is.
        if (sslDebug != null && sslDebug != targetCity) {
            finish()
            startActivity(intent)
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Passes the activity's outState on to the page.
        webContainer.onSaveInstanceState2(outState)
    }

    private val webContainerCallback: CityRoamingPage.PageHost = object : CityRoamingPage.PageHost {
        override fun getActivity(): FragmentActivity = this@CityRoamingPortalActivity
        override fun getFragmentManager(): FragmentManager = supportFragmentManager
        override fun getFragment(): Fragment? = null
        override fun getLifecycle(): Lifecycle = this@CityRoamingPortalActivity.lifecycle

        override fun getContainer(): ViewGroup {
            return binding.flContainer
        }

        override fun observeCity(city: String, code: String): LiveData<ServiceBean2?> {
            return viewModel.loadServiceInfo(city, code)
        }

        // The value is passed on unchanged as the target fraction of the progress bar.
        override fun setDimAmount(percent: Float) {
            ProgressBarAnimator.getOrCreate(binding.progressBar).setPercent(0.2f).setHideOnProgressMax(true).animateToFraction(percent)
        }

        override fun setTitle(title: String) {
            binding.tvTitle.text = title
        }

        override fun setStatusBarColor(color: Int) {
        }
    }
}

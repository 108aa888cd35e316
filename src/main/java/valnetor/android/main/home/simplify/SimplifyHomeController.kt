/*
 * Drives a three-floor home screen by wiring pull-to-refresh phases into a header title and moving
 * a single RESUMED slot among three floor fragments. Fragment lifecycle callbacks store each
 * fragment when it attaches, clear it when it detaches, and on attach post a runnable that caps
 * its lifecycle according to the floor shown at that moment. When the floor changes, the previous
 * floor's fragment is capped at STARTED and the new one resumed in one synchronous transaction.
 * Back presses and the qrcode and market callbacks return the layout to L1. onCreate must run
 * first, since it registers every listener and callback that the rest depends on.
 */
package valnetor.android.main.home.simplify

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.alipay.deviceid.module.support.MainActivitySimplifyHomeBinding
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.R
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.main.home.util.GestureInsetsHelper

/**
 * Fragment and interaction controller for simplified main home.
 */
class SimplifyHomeController(
    private val activity: AppCompatActivity
) : MainActivity.LifecycleDispatcher {

    /**
     * NONE skips locking, so the binding may only be touched from the main thread, where view
     * callbacks and the main-looper handler run.
     */
    private val binding: MainActivitySimplifyHomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainActivitySimplifyHomeBinding.inflate(activity.layoutInflater)
    }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * If no home fragment is attached when a refresh finishes, nothing reloads.
     */
    private val floorListener = object : FloorLayout.RefreshListener {

        override fun onReady() {
            binding.tvRefreshTitle.text = "松手开始刷新"
        }

        override fun onPullCanceled() {
            binding.tvRefreshTitle.text = "继续下拉以刷新"
        }

        override fun onRefreshStarted() {
            binding.tvRefreshTitle.text = "正在刷新，请稍后……"
        }

        override fun onRefreshFinished() {
            homeFragment?.refresh()
        }
    }

    private val floorRunnables = FloorRunnables()

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        // The transaction is posted, not committed here, so it runs on a later main-loop turn once
        // the attach has completed.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is SimplifyHomeFragment -> {
                    homeFragment = f
                    f.setRefreshCallback(homeCallback)
                    handler.postOnHandler(floorRunnables.homeRunnable)
                }

                is SimplifyQrcodeFragment -> {
                    qrcodeFragment = f
                    f.setCallback(qrcodeCallback)
                    handler.postOnHandler(floorRunnables.qrcodeRunnable)
                }

                is SimplifyServiceMarketFragment -> {
                    marketFragment = f
                    f.setCallback(marketCallback)
                    handler.postOnHandler(floorRunnables.marketRunnable)
                }
            }
        }

        // Removing the queued runnable keeps a pending transaction from running for a fragment
        // that has just left.
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            when (f) {
                is SimplifyHomeFragment -> {
                    homeFragment = null
                    handler.removeCallbacks(floorRunnables.homeRunnable)
                }

                is SimplifyQrcodeFragment -> {
                    qrcodeFragment = null
                    handler.removeCallbacks(floorRunnables.qrcodeRunnable)
                }

                is SimplifyServiceMarketFragment -> {
                    marketFragment = null
                    handler.removeCallbacks(floorRunnables.marketRunnable)
                }
            }
        }
    }

    /**
     * Lets the home fragment read and drive the layout's refresh state and write into the shared
     * header title.
     */
    private val homeCallback = object : SimplifyHomeFragment.RefreshCallback {

        override val titleText: CharSequence
            get() = binding.tvRefreshTitle.text ?: ""

        override fun setRefreshing(refreshing: Boolean) {
            binding.floorLayout.isRefreshing = refreshing
        }

        override val isRefreshing: Boolean
            get() = binding.floorLayout.isRefreshing

        override fun showMessage(message: CharSequence) {
            binding.tvRefreshTitle.text = message
        }

        override fun onAvatarClick() {
            activity.startActivity(Intent(activity, SimplifyMineActivity::class.java))
        }
    }

    private val qrcodeCallback = object : SimplifyQrcodeFragment.QrcodeCallback {

        override fun onChanged() {
            binding.floorLayout.currentFloor = FloorLayout.Floor.L1
        }
    }

    private val marketCallback = object : SimplifyServiceMarketFragment.BackCallback {

        override fun onBackClick() {
            binding.floorLayout.currentFloor = FloorLayout.Floor.L1
        }
    }

    /**
     * The theme is set before super.onCreate so that it is in place before any views are inflated.
     */
    override fun onCreate(superMethod: (Bundle?) -> Unit, savedInstanceState: Bundle?) {
        activity.setTheme(R.style.Main_Theme_SimplifyHome)
        super.onCreate(superMethod, savedInstanceState)
        // Content is laid out edge to edge, so the header gets the system-bar top inset as padding
        // below.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        activity.setContentView(binding.root)
        // Root insets can still be null here, so this may change nothing, and onWindowFocusChanged
        // runs it again.
        updateNavigationBarColor()
        GestureInsetsHelper.applyWindowInsets(activity.window.decorView) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.refreshHeader.updatePadding(top = statusBarInsets.top)

            ViewCompat.onApplyWindowInsets(v, insets)
        }
        binding.floorLayout.addRefreshListener(floorListener)
        // The listener is called with the previous and the new floor.
        binding.floorLayout.addFloorListener(::applyFloorMaxLifecycle)
    }

    /**
     * Makes the navigation bar transparent under gesture navigation, otherwise uses the light navigation bar color.
     */
    private fun updateNavigationBarColor() {
        val window = activity.window ?: return

        // isNavigationBarContrastEnforced only exists from API 29, so older versions keep the
        // theme's color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        // Insets are null until the decor view is attached.
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return

        if (GestureInsetsHelper.isGestureNavigation(activity, insets)) {
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = true
        } else {
            window.navigationBarColor = ContextCompat.getColor(activity, R.color.main_light_navigation_bar)
            window.isNavigationBarContrastEnforced = false
        }
    }

    override fun onWindowFocusChanged(
        superMethod: (Boolean) -> Unit, hasFocus: Boolean
    ) {
        super.onWindowFocusChanged(superMethod, hasFocus)
        if (hasFocus) {
            // The navigation bar color is recomputed each time focus returns, so it follows a
            // switch between gesture and button navigation.
            updateNavigationBarColor()
        }
    }

    override fun onBackPressed(superMethod: () -> Unit) {
        // From L2 or B1, back returns to L1 and is consumed; only on L1 does it reach the
        // activity.
        if (binding.floorLayout.currentFloor != FloorLayout.Floor.L1) {
            binding.floorLayout.currentFloor = FloorLayout.Floor.L1
            return
        }
        super.onBackPressed(superMethod)
    }

    override fun onDestroy(superMethod: () -> Unit) {
        super.onDestroy(superMethod)
        binding.floorLayout.removeRefreshListener(floorListener)
        // Passing null drops every pending floor runnable, so none commits after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runnables that apply each floor fragment's max lifecycle according to the current floor.
     */
    private inner class FloorRunnables {

        /**
         * The runnables are held as fields because removeCallbacks matches by instance, so the
         * same object must be posted and removed.
         */
        val homeRunnable = Runnable { homeTransaction() }
        val qrcodeRunnable = Runnable { qrcodeTransaction() }
        val marketRunnable = Runnable { marketTransaction() }

        /**
         * This is read when a runnable runs, not when it is posted, so it reflects the floor at
         * commit time.
         */
        private val currentFloor
            get() = binding.floorLayout.currentFloor

        private val fragmentManager
            get() = activity.supportFragmentManager

        private fun homeTransaction() {
            // For example, if the home fragment attaches while L2 is shown, isVisible is false and
            // home is capped at STARTED.
            val isVisible = currentFloor == FloorLayout.Floor.L1
            fragmentManager.beginTransaction().apply {
                setFragmentVisibleOf(homeFragment, isVisible)
            }.commitAllowingStateLoss()
        }

        private fun qrcodeTransaction() {
            val isVisible = currentFloor == FloorLayout.Floor.L2
            fragmentManager.beginTransaction().apply {
                setFragmentVisibleOf(qrcodeFragment, isVisible)
            }.commitAllowingStateLoss()
        }

        private fun marketTransaction() {
            val isVisible = currentFloor == FloorLayout.Floor.B1
            fragmentManager.beginTransaction().apply {
                setFragmentVisibleOf(marketFragment, isVisible)
            }.commitAllowingStateLoss()
        }
    }

    private fun FragmentTransaction.setFragmentVisibleOf(
        fragment: Fragment?,
        visible: Boolean
    ) {
        // setMaxLifecycle requires a fragment that has been added, so fragments that are absent or
        // not yet added are skipped.
        if (fragment == null || !fragment.isAdded) {
            return
        }

        fragment.userVisibleHint = visible
        // A hidden floor stays STARTED rather than stopped, which only takes it out of RESUMED.
        setMaxLifecycle(fragment, if (visible) Lifecycle.State.RESUMED else Lifecycle.State.STARTED)
    }

    private fun FloorLayout.Floor.targetFragment(): ViewPager2LazyFragment? {
        // The when is exhaustive, so adding a Floor value forces a mapping here.
        return when (this) {
            FloorLayout.Floor.L1 -> homeFragment
            FloorLayout.Floor.L2 -> qrcodeFragment
            FloorLayout.Floor.B1 -> marketFragment
        }
    }

    /**
     * For example, going from L1 to B1 caps home at STARTED and resumes market. If both floors
     * match, the later RESUMED operation applies.
     */
    private fun applyFloorMaxLifecycle(prev: FloorLayout.Floor, current: FloorLayout.Floor) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setFragmentVisibleOf(prev.targetFragment(), false)
        transaction.setFragmentVisibleOf(current.targetFragment(), true)
        // The commit is applied at once, so the lifecycle changes before the floor callback
        // returns.
        transaction.commitNowAllowingStateLoss()
    }

    private fun Handler.postOnHandler(r: Runnable): Boolean {
        // Any pending copy is removed first, so repeated attaches leave at most one queued run.
        removeCallbacks(r)
        return post(r)
    }

    /**
     * These references are set and cleared only by fragmentCallbacks.
     */
    private var homeFragment: SimplifyHomeFragment? = null

    private var qrcodeFragment: SimplifyQrcodeFragment? = null

    private var marketFragment: SimplifyServiceMarketFragment? = null
}

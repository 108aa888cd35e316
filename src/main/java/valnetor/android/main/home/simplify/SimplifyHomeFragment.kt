/*
 * Shows the simplified home tab: a title bar with location, weather text and avatar sits over a
 * RecyclerView whose service list comes from a style adapter placed between two padding adapters.
 * refreshData starts the weather, announcement and service-type loads, and observeData routes the
 * resulting LiveData into the adapter and the title bar. A host drives pull-to-refresh through
 * RefreshCallback, which must be set while the fragment is attached and is cleared on detach.
 * onVisible reloads at most once every two seconds while online. When offline or empty, a no-data
 * view is inflated from a stub and watches the network so that a reconnect can trigger a refresh.
 * The title bar's white background fades in as the first list item scrolls under it.
 */
package valnetor.android.main.home.simplify

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SimplifyHomeFragmentBinding
import com.alipay.deviceid.module.support.NetworkData
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.PageViewTimer
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LoginUser
import androidx.lifecycle.Observer
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.WeatherState
import com.alipay.deviceid.module.support.WeatherViewModel
import com.alipay.deviceid.module.support.WebBrowserFactory
import com.bumptech.glide.Glide
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.cityroaming.CityRoamingManager
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.home.HomeViewModel
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.main.viewmodel.AnnouncementViewModel
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.main.MainNavigator
import valnetor.android.main.home.util.GestureInsetsHelper
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setThrottledClickListener
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 简版首页
 */
class SimplifyHomeFragment :
    ViewPager2LazyFragment(R.layout.main_fragment_simplify_home),
    MainNavigator {
    // region 接口
    interface RefreshCallback {
        /**
         * Implemented by the host. The fragment posts result messages, toggles the spinner and
         * reads isRefreshing so it does not start a second refresh while one is running.
         */
        fun showMessage(text: CharSequence)
        fun onAvatarClick()
        fun setRefreshing(enable: Boolean)
        val titleText: CharSequence
        val isRefreshing: Boolean
    }
    // endregion

    // region 私有静态字段
    companion object {
        /**
         * Two seconds, used by onVisible to skip a reload when the last one started less than this
         * long ago.
         */
        private const val REFRESH_INTERVAL_NANOS = 2_000_000_000L

        /**
         * Builds e.g. "晴 30°/22°" from condition 晴, tempDay 30 and tempNight 22, higher value first whichever
         * field holds it. Only the "/22°" part is gray. Returns null for null data, which hides
         * the weather view.
         */
        private fun buildWeatherText(weatherData: WeatherData?): CharSequence? =
            weatherData?.run {
                // Gives opaque gray 0xFF999999.
                val weatherTextColor = ColorUtils.setAlphaComponent(0x999999, 255)

                SpannableStringBuilder(condition).apply {
                    append(" ").append(maxOf(tempDay, tempNight)).append("°")
                    // Marks where the higher temperature ends, so the span below colors only the
                    // "/low°" part.
                    val endIndex = length

                    append("/").append(minOf(tempDay, tempNight)).append("°")
                    setSpan(ForegroundColorSpan(weatherTextColor), endIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
    }
    // endregion

    // region 私有字段
    private val contentView by viewBinding(SimplifyHomeFragmentBinding::bind)
    /**
     * This repository supplies the collected services, the service types and the code search, and
     * saveService records a chosen service.
     */
    private val serviceConvergeRepo = ServiceConverge.getInstance()
    private val styleManager = ServiceConvergeStyleManager.getManager()
    private val spacingDecoration by lazy(LazyThreadSafetyMode.NONE) { BottomPaddingAdapter() }
    private val headerDecoration by lazy(LazyThreadSafetyMode.NONE) { TopPaddingAdapter() }
    /**
     * The adapter outlives each view, which is why its data observer is unregistered in
     * onDestroyView.
     */
    private val styleAdapter by lazy(styleManager::createStyle)
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * 没有服务时显示
     */
    private var viewStubProxy: ViewStubProxy? = null
    private val mainViewModel: AnnouncementViewModel by activityViewModels()
    private var refreshCallback: RefreshCallback? = null
    /**
     * Set in onDetach and cleared in onAttach. setRefreshCallback checks it together with
     * isDetached.
     */
    private var hasDetached = false
    /**
     * Holds System.nanoTime of the last reload started by onVisible or refresh. It starts at 0.
     */
    private var lastRefreshNanos = 0L
    private val tabType = MainNavigator.MainTab.HOME
    /**
     * Set to a time string in onVisible and reported as the page id in onInvisible. It is null
     * until the first onVisible.
     */
    private var currentPageId: String? = null

    /**
     * 列表数据变化时重新计算标题栏背景
     */
    private val adapterChangeObserver = object : RecyclerView.AdapterDataObserver() {
        // Only full onChanged notifications recompute the bar here. Range notifications do not.
        override fun onChanged() {
            contentView?.rvServiceList?.let { backgroundScrollListener.onScrolled(it, 0, 0) }
        }
    }

    /**
     * 调整背景透明度
     */
    private val backgroundScrollListener = object : RecyclerView.OnScrollListener() {
        // For example, alpha 0.5 gives an alpha byte of 128.
        private fun whiteWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) =
            ColorUtils.setAlphaComponent(Color.WHITE, (alpha * 255).roundToInt())

        override fun onScrolled(rvServiceList: RecyclerView, dx: Int, dy: Int) {
            // Does nothing once the binding is gone.
            val headerView = contentView?.appbarLayout ?: return

            // 无数据时标题栏不透明
            if (isNoDataShown) {
                headerView.setBackgroundColor(whiteWithAlpha(1f))
                return
            }

            // 有数据，则计算透明度
            val view = rvServiceList.findViewHolderForAdapterPosition(0)
            // A null holder also fails this check, because null is not equal to 0, so the bar
            // stays opaque when the first item is not laid out. Past this check, view is non-null.
            if (view?.itemViewType != 0) {
                headerView.setBackgroundColor(whiteWithAlpha(1f))
                return
            }
            // Worked example: top -200, item height 600, bar height 160 gives max = 600 - 200 =
            // 400 and alpha 200 / 400 = 0.5.
            val current = view.itemView.top.absoluteValue.toFloat()
            val max = max(0f, view.itemView.height - headerView.height * 1.25f)
            // An item no taller than 1.25 bars (max 0) leaves the bar opaque rather than dividing by zero.
            headerView.setBackgroundColor(whiteWithAlpha(if (max > 0f) current.coerceIn(0f, max) / max else 1f))
        }
    }

    /**
     * False while the proxy is null or the stub is not yet inflated.
     */
    private val isNoDataShown: Boolean
        get() = viewStubProxy?.run {
            isInflated && root.visibility == View.VISIBLE
        } ?: false

    /**
     * Always HOME for this fragment.
     */
    override fun getCurrentTab(): MainNavigator.MainTab = tabType

    private var tabListener: MainNavigator.TabListener? = null
    override fun getTabListener() = tabListener
    /**
     * Cleared in onDetach together with refreshCallback.
     */
    override fun setTabListener(listener: MainNavigator.TabListener?) { tabListener = listener }

    /**
     * 网络恢复后自动刷新
     */
    private val networkCallback = Observer<NetworkData?> { state ->
        if (state == null) {
            return@Observer
        }
        // Acts only when connected and a callback exists that is not already refreshing. A null
        // callback makes the comparison false.
        if (state.info.isConnected && refreshCallback?.isRefreshing == false) {
            refreshCallback?.setRefreshing(true)
        }
    }
    // endregion

    // region 生命周期
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the layout has no stub with this id.
        viewStubProxy = ViewStubProxy(view.findViewById<ViewStub>(R.id.stub_no_data)!!)

        // 初始化服务聚合列表
        styleAdapter.apply {
            setLayoutInflater2(this@SimplifyHomeFragment.layoutInflater)
            observeCollects(Consumer(serviceConvergeRepo::saveService))
            observeServiceClicks { onMoreServiceClick(it) }
            observeNotices { onWeatherClick(it) }
            // The event's content is ignored. The lookup always uses this one fixed code, and
            // observeServiceEntry then saves the first match.
            observeServiceItems { observeServiceEntry("code2sC7kP2zH0w2") }
            observeGroupItems { onNewsClick(it) }
            observeServiceDetails { onNewsTabSwitch(it) }
        }

        contentView?.run {
            // 初始化顶部标题
            locationText.text = "e大连"
            locationText.paint.isFakeBoldText = true
            locationText.setThrottledClickListener {
                CityRoamingManager.layoutModel.launchFromFragment(this@SimplifyHomeFragment)
            }
            avatarImage.setThrottledClickListener {
                refreshCallback?.onAvatarClick()
            }

            // 添加RecyclerView的Header和Footer，并初始化列表
            rvServiceList.run {
                // With no item animator, list changes are applied without animation.
                itemAnimator = null
                // The style adapter's rows sit between the two padding adapters, so the service
                // list is position 0 only when the leading adapter contributes no row.
                adapter = ConcatAdapter(spacingDecoration, styleAdapter, headerDecoration)
                layoutManager = LinearLayoutManager(view.context)
                addOnScrollListener(backgroundScrollListener)
            }
        }
        // Registered on every onViewCreated and unregistered in onDestroyView, so each view holds
        // exactly one registration.
        styleAdapter.registerAdapterDataObserver(adapterChangeObserver)

        viewStubProxy?.setOnInflateListener { _, inflatedView ->
            inflatedView.isClickable = true
            inflatedView.findViewById<View>(R.id.btn_reload)?.setThrottledClickListener {
                // Clicks are ignored when there is no callback or a refresh is already running.
                val callback = refreshCallback?.takeIf { !it.isRefreshing } ?: return@setThrottledClickListener
                callback.setRefreshing(true)
            }
        }

        // 适配系统栏
        GestureInsetsHelper.applyWindowInsets(view, true) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            contentView?.appbarLayout?.run {
                setPadding(paddingLeft, systemBars.top, paddingRight, paddingBottom)
            }
            // The leading adapter receives the top system-bar inset and the trailing adapter
            // receives the bottom inset.
            spacingDecoration.setBottomPadding(systemBars.top)
            headerDecoration.setTopPadding(systemBars.bottom)
            // Lets the default inset handling run after the padding has been applied.
            ViewCompat.onApplyWindowInsets(v, insets)
        }

        // Runs after the adapter is configured, so the first LiveData emissions reach a ready
        // list.
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Afterwards showNoDataView returns early and isNoDataShown reads false until the next
        // view is created.
        viewStubProxy = null
        // Registered again in the next onViewCreated.
        styleAdapter.unregisterAdapterDataObserver(adapterChangeObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasDetached = false
    }

    override fun onDetach() {
        super.onDetach()
        hasDetached = true
        // Dropping the host references keeps late LiveData or click events from calling into a
        // detached host.
        refreshCallback = null
        tabListener = null
    }

    /**
     * Reports the time measured since PageViewTimer.start in onVisible, tagged with the page id
     * set there.
     */
    override fun onInvisible() {
        super.onInvisible()

        // 模块化手动上报打点
        BehaviorEvents.reportPageDuration(
                PageViewTimer.elapsedMillis(),
                currentPageId,
                StatisticsDeviceUtils.getCurrentTimeString(),
                "首页"
        )
    }

    override fun onVisible() {
        super.onVisible()

        // Account observation is started each time the tab becomes visible.
        AccountService.locate().observeUpdate()

        PageViewTimer.start()

        // 记录页面开始时间
        currentPageId = StatisticsDeviceUtils.getCurrentTimeString()

        // 重算标题栏背景
        contentView?.rvServiceList?.let { backgroundScrollListener.onScrolled(it, 0, 0) }

        if (NetworkMonitor.isConnected) {
            val nanoTime = System.nanoTime()
            // Example: a reload at time t followed by a return to the tab at t + 1.5 s is skipped,
            // while a return at t + 2.5 s reloads.
            if (nanoTime - lastRefreshNanos > REFRESH_INTERVAL_NANOS) {
                refreshData()
                lastRefreshNanos = nanoTime
            }
        } else {
            ToastUtil.showLong("您的网络不太顺畅哦，请检查是否联网")
            // The empty view appears only when the list has no rows. Content that is already
            // loaded stays on screen.
            if (styleAdapter.itemCount == 0) {
                // 显示无数据
                showNoDataView(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-null result is a city choice, which is handled here without passing to super.
        val cityData = CityRoamingManager.layoutModel.parseResult(requestCode, data)
        if (cityData != null) {
            CityRoamingManager.navigateToCity(requireContext(), cityData)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    // endregion

    // region 公共接口
    infix fun setRefreshCallback(callback: RefreshCallback) {
        // A callback offered after detach is dropped, so it is never kept past onDetach.
        if (isDetached || hasDetached) {
            return
        }

        refreshCallback = callback
    }

    /**
     * Called by the host. Offline, it ends the spinner at once and may show the empty view.
     * Online, it reloads and resets the throttle clock, so an onVisible within two seconds does
     * not reload again.
     */
    fun refresh() {
        if (!NetworkMonitor.isConnected) {
            refreshCallback?.showMessage("刷新失败")
            refreshCallback?.setRefreshing(false)
            ToastUtil.showLong("您的网络不太顺畅哦，请检查是否联网")
            if (styleAdapter.itemCount == 0) {
                // 显示无数据
                showNoDataView(true)
            }
            return
        }

        refreshData()
        lastRefreshNanos = System.nanoTime()
    }
    // endregion

    // region 私有方法
    private fun showNoDataView(isShow: Boolean) {
        // A no-op without a view or a stub proxy.
        val binding = contentView ?: return
        val stubProxy = viewStubProxy ?: return
        if (isShow) {
            val rootView = when {
                // Inflates the stub on the first show, which also runs the reload-button setup in
                // the inflate listener. Later shows only make it visible again.
                stubProxy.isInflated -> stubProxy.root.apply { visibility = View.VISIBLE }
                else -> stubProxy.viewStub?.inflate()
            }
            val text = rootView?.findViewById<TextView>(R.id.tv_no_data_hint)

            if (NetworkMonitor.isConnected) {
                text?.text = "(⊙o⊙)啊哦，出错了，刷新试试~"
                // Online, no reconnect trigger is needed, so the network observer is detached.
                NetworkMonitor.liveNetwork.removeObserver(networkCallback)
            } else {
                // Offline, a later connection is delivered to networkCallback, which asks the host
                // to refresh.
                NetworkMonitor.liveNetwork.observe(viewLifecycleOwner, networkCallback)
                text?.text = "(⊙o⊙)啊哦，没网了，刷新试试~"
            }
        } else {
            if (stubProxy.isInflated) {
                stubProxy.root.visibility = View.GONE
            }
            NetworkMonitor.liveNetwork.removeObserver(networkCallback)
        }

        // 重算标题栏背景
        backgroundScrollListener.onScrolled(binding.rvServiceList, 0, 0)
    }

    private fun refreshData() {
        // 刷新天气
        weatherViewModel.refresh()

        // Its result arrives through announcementList, which observeData passes to the adapter as
        // groups.
        mainViewModel.loadAnnouncements()

        // 刷新服务列表
        serviceConvergeRepo.apply {
            // Each fetch gives its own LiveData, so only this fetch's result ends the spinner and
            // reports success. A null list shows the empty view only when nothing is displayed.
            fetchServiceTypes().observe(viewLifecycleOwner) { list ->
                if (list == null && styleAdapter.itemCount == 0) {
                    showNoDataView(true)
                }
                refreshCallback?.showMessage("刷新成功")
                refreshCallback?.setRefreshing(false)
            }
        }
    }

    private fun observeData() {
        AccountService.locate().observeUser().observe(viewLifecycleOwner) {
            onAvatarChanged(it)
        }

        homeViewModel.items.observe(viewLifecycleOwner) { list ->
            styleAdapter.setServiceItems(list)

            // 有数据时隐藏无数据视图
            if (list.isNotEmpty() || styleAdapter.itemCount > 0) {
                showNoDataView(false)
            }
        }

        // The collected services list is passed to the adapter on every change.
        serviceConvergeRepo.getServices().observe(viewLifecycleOwner) { list ->
            styleAdapter.setCollects(list)
        }

        weatherViewModel.weatherLive.observe(viewLifecycleOwner) {
            onWeatherChanged(it)
        }

        mainViewModel.announcementList.observe(viewLifecycleOwner) { list ->
            styleAdapter.setGroups(list)
        }
    }

    private fun onWeatherChanged(info: WeatherState) {
        // A null value here yields null text, which hides the weather view, and a null link.
        val data = info.a
        val link = data?.link
        val text = buildWeatherText(data)

        contentView?.weatherDescText?.text = text

        contentView?.weatherDescText?.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Replaced on each update, so the click always uses the latest link. A null link makes the
        // click do nothing.
        contentView?.weatherDescText?.setThrottledClickListener {
            if (link == null) {
                return@setThrottledClickListener
            }
            WebBrowserFactory.createBrowser()
                    .setTitle("天气预报")
                    .setUrl(link)
                    .launchBrowserInFragment(this)
        }

        // The adapter receives the whole state, including when its data is null.
        styleAdapter.setWeatherInfo(info)
    }

    private fun onAvatarChanged(info: LoginUser?) {
        val binding = contentView ?: return

        // With no user logged in, the default avatar is shown.
        if (info == null) {
            // 显示默认头像
            binding.avatarImage.setImageResource(R.mipmap.main_img_simplify_default_user_avatar)
            return
        }

        // The default avatar is also shown while loading and on failure, cropped to a circle like
        // loaded images.
        Glide.with(binding.avatarImage).load(info.avatar)
                .placeholder(R.mipmap.main_img_simplify_default_user_avatar)
                .error(R.mipmap.main_img_simplify_default_user_avatar)
                .circleCrop()
                .into(binding.avatarImage)
    }

    private fun onMoreServiceClick(it: ServiceType) {
        // MoreServiceActivity receives the type's code as initTabCode and its name as
        // anchorTypeName.
        val intent = Intent(requireActivity(), MoreServiceActivity::class.java)
        intent.putExtra("initTabCode", it.code)
        intent.putExtra("anchorTypeName", it.name)
        startActivity(intent)
    }

    private fun onWeatherClick(it: WeatherData) {
        WebBrowserFactory.createBrowser()
                .setTitle("天气预报")
                .setUrl(it.link)
                .launchBrowserInFragment(this)
    }

    private fun onNewsClick(newsData: NewsData) {
        val builder = WebBrowserFactory.createBrowser()
                .setTitle(newsData.title)
                .setUrl(newsData.link)
        // Only the first image is used. An empty list launches the page without a background
        // image.
        newsData.images.getOrNull(0)?.let { image ->
            builder.setBackgroundImage(image)
        }
        builder.launchBrowserInFragment(this)
    }

    /**
     * 跳转到新闻Tab
     */
    private fun onNewsTabSwitch(it: ServiceType) {
        // The clicked type is ignored, and the listener is told that the NEWS tab was reselected.
        tabListener?.onTabReselected(MainNavigator.MainTab.NEWS)
    }

    /**
     * 按编码查找服务，找到后打开
     */
    private fun observeServiceEntry(itemCode: String) {
        // Each call starts a new search and observes its result on the view lifecycle.
        val liveData = serviceConvergeRepo.searchServices(itemCode)
        liveData.observeWithLifecycle(viewLifecycleOwner) {
            onServiceEntryLoaded(it)
        }
    }

    private fun onServiceEntryLoaded(it: List<ServiceBean2>?) {
        // A null or empty result saves nothing. Otherwise only the first match is saved.
        it?.firstOrNull()?.let(serviceConvergeRepo::saveService)
    }
    // endregion
}

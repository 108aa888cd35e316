package com.lanrelio.libs.android.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.CockpitEntry
import com.alipay.deviceid.module.support.OnMyDataClickListener
import com.alipay.deviceid.module.support.CockpitLaunchParams
import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.alipay.deviceid.module.support.PageViewTimer
import com.bumptech.glide.Glide
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.jiashicang.JiashicangLauncher
import com.lanrelio.libs.android.jiashicang.viewmodel.JiashicangViewModel
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.adapter.MineMyDataAdapter
import com.lanrelio.libs.android.main.adapter.MineServiceAdapter
import com.lanrelio.libs.android.main.bean.MineMyDataBean
import com.lanrelio.libs.android.main.bean.YiBaoDataBean
import com.lanrelio.libs.android.main.databinding.MainFragmentMineBinding
import com.lanrelio.libs.android.main.viewmodel.MineViewModel
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.uitls.BadgeManager
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.advert.util.AdvertUiHelper
import valnetor.android.common.GlobalConfig2
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.viewmodel.AdvertViewModel
import valnetor.android.lifecycle.observeWithLifecycle
import valnetor.android.logger.Logger
import valnetor.android.main.MainNavigator
import valnetor.android.theme.smyapptheme.setAppearanceLightNavigationBars
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.widget.iosdialog.IosDialog

class MineFragment : ViewPager2LazyFragment(R.layout.main_fragment_mine), MainNavigator {

    private val binding by viewBinding(MainFragmentMineBinding::bind)

    private val handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    /**
     * These view models are scoped to the activity. Their state is shared with other fragments of
     * the same activity and outlives this fragment's view.
     */
    private val jiashicangViewModel by viewModels<JiashicangViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val messageViewModel by viewModels<MessageViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val mainViewModel by viewModels<MineViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private var tabListener: MainNavigator.TabListener? = null

    override fun setTabListener(listener: MainNavigator.TabListener?) {
        tabListener = listener
    }

    override fun getTabListener(): MainNavigator.TabListener? = tabListener

    override fun getCurrentTab(): MainNavigator.MainTab = tab

    private val tab = MainNavigator.MainTab.MINE

    /**
     * Holds the start time of the current visible period.
     */
    private var pageId: String = "0"

    private val advertViewModel: AdvertViewModel by viewModels<AdvertViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val serviceConvergeRepository: ServiceConverge = ServiceConverge.getInstance()

    private val myDataList = ArrayList<MineMyDataBean>()

    private var gridAdapter: MineServiceAdapter? = null

    private var horizontalAdapter: MineMyDataAdapter? = null

    private var unreadCount: LiveData<*>? = null
    private var yiBaoSummary: LiveData<*>? = null
    private var yiBaoInfo: LiveData<*>? = null

    private val activityResultLauncher = registerForActivityResult(
        SettingsActivity.SettingsResultContract()
    ) { result ->
        if (result.updated) {
            // Posting defers the tab switch until the activity-result callback has returned. The
            // listener is read when the runnable runs, so if onDetach has already cleared it,
            // nothing happens.
            handler.post {
                val navigator = tabListener
                navigator?.onTabReselected(MainNavigator.MainTab.HOME)
            }
        }
    }


    /**
     * 页面不可见
     */
    override fun onInvisible() {
        super.onInvisible()
        BehaviorEvents.reportPageDuration(
            PageViewTimer.elapsedMillis(),
            pageId,
            StatisticsDeviceUtils.getCurrentTimeString(),
            "我的",
        )
    }

    /**
     * 页面可见
     */
    override fun onVisible() {
        super.onVisible()
        // The window belongs to the activity, so this appearance is set again every time this tab
        // becomes visible.
        activity?.window?.setAppearanceLightNavigationBars(requireView(), false)

        // 记录开始时间
        PageViewTimer.start()
        // The visible-start timestamp doubles as the page id that onInvisible reports next to the
        // end time. Before the first onVisible it stays "0".
        pageId = StatisticsDeviceUtils.getCurrentTimeString()

        // 账户状态观察
        AccountService.locate().observeUpdate()

        jiashicangViewModel.refresh()

        // 获取消息未读数
        if (AccountService.locate().isLoggedIn()) {
            unreadCount?.removeObservers(viewLifecycleOwner)
            unreadCount = messageViewModel.getUnreadCount().also { data ->
                data.observe(viewLifecycleOwner) { count -> updateMessageBadge(count) }
            }
        } else {
            // When logged out, no unread count is requested, so the badge is hidden directly.
            binding?.tvMineMessageCount?.visibility = View.GONE
        }

        observeMainViewModel()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here keeps a pending post from the settings result from reaching a
        // detached host.
        tabListener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        bindClickListeners()
        observeViewModels()
    }

    private fun initRecyclerViews() {

        // 我的服务(grid)
        gridAdapter = MineServiceAdapter()
        // A four-column grid.
        binding?.rvMineServices?.layoutManager = GridLayoutManager(context, 4)
        binding?.rvMineServices?.adapter = gridAdapter

        // (医保金，公积金)
        horizontalAdapter = MineMyDataAdapter()
        val horizontalLayoutManager = LinearLayoutManager(context)
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.rvMineMyData?.layoutManager = horizontalLayoutManager
        binding?.rvMineMyData?.adapter = horizontalAdapter

        // 更新列表数据
        myDataList.clear()
        myDataList.addAll(createDefaultItems())
        horizontalAdapter?.setData(myDataList)

        // A failure while resizing any title is swallowed, so the remaining titles keep their
        // default size. A missing pref_title is already skipped by the safe calls.
        try {
            binding?.prefMineAccount?.findViewById<TextView>(R.id.pref_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding?.prefMineSettings?.findViewById<TextView>(R.id.pref_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding?.prefMineInvite?.findViewById<TextView>(R.id.pref_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding?.prefMineAbout?.findViewById<TextView>(R.id.pref_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding?.prefMineJiashicang?.findViewById<TextView>(R.id.pref_title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun createDefaultItems(): List<MineMyDataBean> {
        val items = mutableListOf<MineMyDataBean>()

        val healthCard = MineMyDataBean()
        // Both entries start hidden with an empty balance and URL. They are placeholders until the
        // summary and info loads fill them in.
        healthCard.isShow = false
        healthCard.title = "医保金"
        healthCard.balance = ""
        healthCard.actionUrl = ""
        items.add(healthCard)

        val accumulationFund = MineMyDataBean()
        accumulationFund.isShow = false
        accumulationFund.title = "公积金"
        accumulationFund.balance = ""
        accumulationFund.actionUrl = ""
        items.add(accumulationFund)

        return items
    }


    private fun bindClickListeners() {

        // 登陆与个人信息
        binding?.rlMineUnlogin?.setThrottledClickListener { AccountPages.locate().observeVisible() }
        binding?.ivMineProfile?.setThrottledClickListener { AccountPages.locate().reset() }
        binding?.ivMineAvatar?.setThrottledClickListener { AccountPages.locate().reset() }
        binding?.ivMineCertification?.setThrottledClickListener {
            CertificationConfig.callback.onComplete()
        }

        binding?.prefMineAccount?.setThrottledClickListener { AccountPages.locate().dismissDialogs() }
        binding?.prefMineSettings?.setThrottledClickListener { activityResultLauncher.launch(null) }
        binding?.prefMineJiashicang?.setThrottledClickListener {
            val info = jiashicangViewModel.liveData.value
            var needCertification = false
            // A real-name check applies only when the info flag is true. A null user, meaning
            // logged out, counts as not Passed and also gets the dialog. With null info, no dialog
            // is shown and the launcher gets empty strings.
            if (info?.b == true) {
                val user = AccountService.locate().observeUser().value
                if (user?.verificationState !is VerificationState.Passed) {
                    needCertification = true
                }
            }
            if (needCertification) {
                IosDialog.Builder(it.context)
                    .setTitle("提示")
                    .setMessage("您还不是实名用户，请先实名")
                    .setPositiveButton("去实名") { _, _ ->
                        CertificationConfig.callback.onComplete()
                        false
                    }
                    .setNegativeButton("取消")
                    .show()
                // Returning here stops the launch. The user can only continue through the dialog's
                // certification action.
                return@setThrottledClickListener
            }
            JiashicangLauncher.startFromFragment(
                this,
                CockpitLaunchParams(
                    info?.a ?: "",
                    info?.c ?: ""
                )
            )
        }
        binding?.prefMineInvite?.setThrottledClickListener { startActivity(Intent(context, InviteActivity::class.java)) }
        binding?.prefMineAbout?.setThrottledClickListener { startActivity(Intent(context, AboutActivity::class.java)) }
        binding?.llMineMessage?.setThrottledClickListener {
            if (AccountService.locate().isLoggedIn()) {
                MessageModule.instance.provider.clearSession()
            } else {
                AccountPages.locate().observeVisible()
            }
        }

        binding?.llMineEntryFirst?.setThrottledClickListener { openService("Q5iU5tB8aB8oA6e7") }
        binding?.llMineEntrySecond?.setThrottledClickListener {
            // The production flag switches which service code is opened.
            val code = if (GlobalConfig2.isProduction) {
                "S2iA0bU4kJ5wA7q5"
            } else {
                "G6iF2mS5fF5lT8hu"
            }
            openService(code)
        }
        binding?.llMineEntryThird?.setThrottledClickListener { openService("code88t0qQ4cV4gU") }
        binding?.ivMineServiceEntry?.setThrottledClickListener {
            val code = if (GlobalConfig2.isProduction) {
                "codeP0dI3fD2gP4i"
            } else {
                "B0pR3hV0wL3oG9v9"
            }
            openService(code)
        }
        binding?.prefMineService?.setThrottledClickListener { openService("T0tI7oP9lJ5oO5b7") }

        horizontalAdapter?.setOnMyDataClickListener(object : OnMyDataClickListener {
            override fun onShowBalance(title: String) {
                if (title == "医保金") {
                    // Indexes 0 and 1 depend on the order in createDefaultItems: 医保金 is always
                    // first and 公积金 second. Any change to that order must also change these
                    // indexes and the update methods.
                    myDataList[0].isShow = true
                    horizontalAdapter?.notifyDataSetChanged()
                }
                if (title == "公积金") {
                    myDataList[1].isShow = true
                    horizontalAdapter?.notifyDataSetChanged()
                }
            }

            override fun onOpen(title: String, url: String) {
                WebBrowserDefaults.browser().setTitle(title).setUrl(url).launchBrowserInFragment(this@MineFragment)
            }
        })
    }

    private fun observeViewModels() {

        // The city code is set before liveData is observed below.
        jiashicangViewModel.setCityCode("210200")

        // 登陆状态观察
        AccountService.locate().observeUser().observe(viewLifecycleOwner) { user ->
            updateLoginState(user)
        }

        jiashicangViewModel.liveData.observe(viewLifecycleOwner) { info ->
            updateUserInfo(info)
        }

        // APP广告页
        advertViewModel.loadAdvert("2", "mine")
            .observe(viewLifecycleOwner) { advertBean ->
                onAdvertLoaded(advertBean)
            }

        // 我的服务
        serviceConvergeRepository.getServices().observe(viewLifecycleOwner) { list ->
            onServiceListLoaded(list)
        }
    }

    private fun observeMainViewModel() {

        // 医保金
        yiBaoSummary?.removeObservers(viewLifecycleOwner)
        yiBaoSummary = mainViewModel.loadYiBaoSummary().also { data ->
            data.observe(viewLifecycleOwner) { updateMedicalItem(it) }
        }

        // 公积金
        yiBaoInfo?.removeObservers(viewLifecycleOwner)
        yiBaoInfo = mainViewModel.loadYiBaoInfo().also { data ->
            data.observe(viewLifecycleOwner) { updateAccumulationItem(it) }
        }
    }

    private fun updateLoginState(user: LoginUser?) {
        if (user != null) {
            bindLoggedInUser(user)
        } else {
            binding?.rlMineLogined?.visibility = View.GONE
            binding?.rlMineUnlogin?.visibility = View.VISIBLE
            binding?.tvMineUserName?.text = ""
            binding?.ivMineUnloginAvatar?.setBackgroundResource(R.mipmap.mine_default_avatar)
        }
    }

    private fun updateUserInfo(info: CockpitEntry?) {
        if (info != null) {
            binding?.prefMineJiashicang?.visibility = View.VISIBLE
            binding?.prefMineJiashicang?.setTitle(info.a)
        } else {
            binding?.prefMineJiashicang?.visibility = View.GONE
        }
    }

    private fun onAdvertLoaded(advertBean: AdvertBean?) {
        if (advertBean != null) {
            AdvertUiHelper.showDialog(
                requireContext(),
                viewLifecycleOwner,
                advertBean
            )
        }
    }

    private fun onServiceListLoaded(list: List<ServiceBean2>?) {
        // A null list clears the grid instead of keeping stale entries.
        gridAdapter?.setData(list ?: ArrayList())
    }

    private fun bindLoggedInUser(user: LoginUser) {
        // The binding can be null once the view is gone, and then nothing is updated.
        val views = binding ?: return

        views.rlMineUnlogin.visibility = View.GONE
        views.rlMineLogined.visibility = View.VISIBLE

        val isIdle = user.verificationState is VerificationState.Idle
        views.tvMineUserName.text = user.nickname

        // Passed and Denied each have their own icon. Verifying gets the verifying icon, and every
        // other state falls through to the not-verified icon.
        when (user.verificationState) {
            is VerificationState.Passed -> {
                views.ivMineCertification.setImageResource(R.mipmap.mine_certification_success)
            }

            is VerificationState.Denied -> {
                views.ivMineCertification.setImageResource(R.mipmap.mine_certification_fail)
            }

            else -> {
                val isVerifying = user.verificationState is VerificationState.Verifying
                views.ivMineCertification.setImageResource(
                    if (isVerifying) R.mipmap.mine_certification_verifying else R.mipmap.mine_certification_noverifying
                )
            }
        }

        Logger.infoWithTag(TAG, "用户头像 -> ${user.avatar}")

        // The same default avatar resource is used for the logged-out view in updateLoginState.
        val placeHolderId = R.mipmap.mine_default_avatar
        Glide.with(views.ivMineAvatar)
            .load(user.avatar)
            .placeholder(placeHolderId)
            .error(placeHolderId)
            .circleCrop()
            .into(views.ivMineAvatar)
    }

    private fun updateMedicalItem(bean: YiBaoDataBean?) {
        // A new summary resets show to false, so a balance revealed by a tap is hidden again
        // whenever fresh data arrives. A null bean leaves the balance and URL empty.
        myDataList[0].isShow = false
        myDataList[0].title = "医保金"
        myDataList[0].balance = bean?.medicalBalance ?: ""
        myDataList[0].actionUrl = bean?.medicalUrl ?: ""
        horizontalAdapter?.notifyDataSetChanged()
    }

    private fun updateAccumulationItem(bean: YiBaoDataBean?) {
        // Same contract as updateMedicalItem, for index 1. A null bean gives an empty balance and
        // URL, and show is reset to false.
        myDataList[1].isShow = false
        myDataList[1].title = "公积金"
        myDataList[1].balance = bean?.sbalance ?: ""
        myDataList[1].actionUrl = bean?.gjjyeUrl ?: ""
        horizontalAdapter?.notifyDataSetChanged()
    }

    private fun updateMessageBadge(count: Int) {
        BadgeManager.saveBadgeCount(count)
        val badge = binding?.tvMineMessageCount
        when {
            // Zero or negative counts hide the badge. 1..99 show the exact number, and anything
            // above shows "99+", so 150 displays "99+". The count is saved before the visibility
            // check, including when it is zero.
            count in 1..99 -> {
                badge?.text = count.toString()
                badge?.visibility = View.VISIBLE
            }

            count > 99 -> {
                badge?.text = "99+"
                badge?.visibility = View.VISIBLE
            }

            else -> {
                badge?.visibility = View.GONE
            }
        }
    }

    private fun openService(code: String) {
        val liveData = serviceConvergeRepository.getServiceByCode(code)
        // The observation is tied to the view lifecycle. A null service is ignored, and only a
        // non-null one is saved.
        liveData.observeWithLifecycle(viewLifecycleOwner) { service ->
            service?.let {
                // 保存服务信息
                serviceConvergeRepository.saveService(it)
            }
        }
    }

    companion object {

        private const val TAG = "MineFragment"

        /**
         * A single-slot array. Index 0 is overwritten with the requested attr on every call, so
         * each lookup reads only that attr.
         */
        private val TEMP_ATTRS = intArrayOf(0)

        @ColorInt
        private fun resolveThemeColor(context: Context, @AttrRes attr: Int, @ColorRes fallback: Int) =
            context.obtainStyledAttributes(null, TEMP_ATTRS.apply { this[0] = attr }).run {
                // If the theme does not define the attr, the fallback color resource is used. The
                // typed array is recycled after reading and must not be used afterwards.
                getColor(0, ContextCompat.getColor(context, fallback)).also { recycle() }
            }

        @ColorInt
        private fun getErrorColor(context: Context) =
            resolveThemeColor(context, R.attr.colorError, R.color.smyapptheme_colorError)

        @ColorInt
        private fun getPrimaryColor(context: Context) =
            resolveThemeColor(context, R.attr.colorPrimary, R.color.smyapptheme_colorPrimary)
    }
}

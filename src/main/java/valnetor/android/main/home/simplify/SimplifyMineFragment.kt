/*
 * Shows the "mine" tab page inside a ViewPager2. It renders the login state, the verification
 * badge, a QR group and a list of preference rows, and sends taps to account pages, settings, the
 * home-mode switch, invite, about and the jiashicang launcher. onViewCreated styles the rows,
 * applies insets, binds click listeners and subscribes to three LiveData sources (account user,
 * mineViewModel.result, jiashicangViewModel.liveData), each feeding one update method. onVisible
 * starts PageViewTimer and stamps pageId, and onInvisible reports that duration under the same
 * pageId, so the two calls pair up. Two activity-result launchers feed back into navigation:
 * through the tab listener or by restarting MainActivity.
 */
package valnetor.android.main.home.simplify

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.alipay.deviceid.module.support.FragmentDimensions
import com.alipay.deviceid.module.support.CockpitEntry
import com.alipay.deviceid.module.support.CockpitLaunchParams
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.CertificationStarter
import com.alipay.deviceid.module.support.PageViewTimer
import com.bumptech.glide.Glide
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.base.view.PreferenceItemView
import com.lanrelio.libs.android.jiashicang.JiashicangLauncher
import com.lanrelio.libs.android.jiashicang.viewmodel.JiashicangViewModel
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.MainFragmentSimplifyMineBinding
import com.lanrelio.libs.android.main.mine.AboutActivity
import com.lanrelio.libs.android.main.mine.InviteActivity
import com.lanrelio.libs.android.main.mine.SettingsActivity
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.logger.Logger
import valnetor.android.main.MainNavigator
import valnetor.android.main.home.mode.HomeModeActivity
import valnetor.android.main.home.util.GestureInsetsHelper
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.widget.iosdialog.IosDialog

/**
 * Implements MainNavigator so the host can attach a TabListener. The tab this fragment reports is
 * fixed to MINE.
 */
class SimplifyMineFragment() : ViewPager2LazyFragment(R.layout.main_fragment_simplify_mine),
    MainNavigator {

    companion object {
        private const val TAG = "MineFragment"
    }

    /**
     * Stays set until onDetach clears it. While it is null, navigateHome does nothing.
     */
    private var listener: MainNavigator.TabListener? = null
    /**
     * Every access goes through a null check or an early return, so UI updates silently do nothing
     * whenever the binding yields null.
     */
    private val contentView by viewBinding { MainFragmentSimplifyMineBinding.bind(it) }
    /**
     * Main-looper Handler, used only to defer navigateHome. It is created on first use without
     * synchronization.
     */
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    /**
     * Both view models are scoped to the host activity rather than this fragment, so their
     * LiveData values outlive this fragment's view.
     */
    private val mineViewModel: SimplifyViewModel by activityViewModels()
    private val jiashicangViewModel: JiashicangViewModel by activityViewModels()
    private val accountPages by lazy(LazyThreadSafetyMode.NONE) { AccountPages.locate() }

    private val mode = MainNavigator.MainTab.MINE
    /**
     * Holds "0" until the first onVisible, then the time string captured there. It is the page key
     * sent with the duration report.
     */
    private var pageId = "0"

    // Activity Result Launcher
    private val homeModeLauncher =
        registerForActivityResult(HomeModeActivity.ModeSwitchContract()) { shouldReturn ->
            navigateToMain(shouldReturn)
        }

    /**
     * Each settings result is passed to onSettingsResult, which decides whether to jump to the
     * HOME tab.
     */
    private val settingsLauncher =
        registerForActivityResult(SettingsActivity.SettingsResultContract()) { result ->
            onSettingsResult(result)
        }

    override fun getTabListener(): MainNavigator.TabListener? {
        return listener
    }

    override fun setTabListener(tabListener: MainNavigator.TabListener?) {
        listener = tabListener
    }

    override fun getCurrentTab(): MainNavigator.MainTab {
        return mode
    }
    /**
     * Sends PageViewTimer's elapsed time together with the pageId stamped in onVisible. If this
     * runs before any onVisible, the report carries pageId "0".
     */
    override fun onInvisible() {
        super.onInvisible()

        // 上报“我的”页面统计
        BehaviorEvents.reportPageDuration(
            PageViewTimer.elapsedMillis(), pageId,
            StatisticsDeviceUtils.getCurrentTimeString(), "我的"
        )
    }

    /**
     * Runs each time the page becomes visible. The timer restarts and pageId changes on every
     * visit, and the QR and jiashicang data are requested again so the observers registered in
     * onViewCreated refresh the UI.
     */
    override fun onVisible() {
        super.onVisible()
        AccountService.locate().observeUpdate()

        PageViewTimer.start()
        pageId = StatisticsDeviceUtils.getCurrentTimeString()

        // 请求二维码
        mineViewModel.requestQrCode()

        jiashicangViewModel.refresh()
    }

    /**
     * Drops the tab listener so the fragment no longer holds the host's listener after detaching.
     */
    override fun onDetach() {
        super.onDetach()
        setTabListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fake bold is set on each TextView's Paint instead of through a typeface.
        contentView?.tvLogin?.paint?.isFakeBoldText = true
        contentView?.tvUserName?.paint?.isFakeBoldText = true
        contentView?.tvSubtitle?.paint?.isFakeBoldText = true
        // The same block repeats for six rows: take the first ImageView in the row's first child
        // group and give it a 12dp end margin. The cast throws ClassCastException if that view's
        // params are not MarginLayoutParams. Assigning layoutParams back is what makes the view
        // lay out again with the new margin.
        contentView?.dismissItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.dismissItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        contentView?.settingsItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.settingsItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        contentView?.homeModeItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.homeModeItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        contentView?.jiashicangItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.jiashicangItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        contentView?.inviteItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.inviteItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        contentView?.aboutItem?.findImageInRow()?.run {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 12)
            this.layoutParams = layoutParams
        }
        contentView?.aboutItem?.findTextViewInRow()?.paint?.isFakeBoldText = true
        // The invite row's trailing text becomes a pill: 2dp gap before the drawable, 6dp
        // horizontal and 3dp vertical padding, a gift background and a gift icon on the left.
        contentView?.inviteItem?.findTextInRow()?.run {
            compoundDrawablePadding = FragmentDimensions.dpToPx(this@SimplifyMineFragment, 2)
            setPadding(
                FragmentDimensions.dpToPx(this@SimplifyMineFragment, 6), FragmentDimensions.dpToPx(this@SimplifyMineFragment, 3),
                FragmentDimensions.dpToPx(this@SimplifyMineFragment, 6), FragmentDimensions.dpToPx(this@SimplifyMineFragment, 3)
            )
            setBackgroundResource(R.drawable.main_bg_simplify_mine_invite_gift)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_ic_simplify_mine_invite_gift, 0, 0, 0)
        }
        // The system-bar top and bottom insets both become padding on topPaddingView. The insets
        // are then passed to ViewCompat's default handling so it can still process them.
        GestureInsetsHelper.applyWindowInsets(view, true) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            contentView?.topPaddingView?.updatePadding(top = insets.top, bottom = insets.bottom)
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }

        // 绑定点击事件
        bindClickListeners()

        // 观察数据
        observeViewModels()

    }

    /**
     * Every tap goes through setThrottledClickListener. Listeners are attached only to views the
     * binding resolves.
     */
    private fun bindClickListeners() {

        // 滚动变化
        contentView?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        // 返回按钮
        contentView?.backButton?.setThrottledClickListener {
            activity?.onBackPressed()
        }

        // 登录
        contentView?.tvLogin?.setThrottledClickListener {
            accountPages.observeVisible()
        }

        contentView?.profileButton?.setThrottledClickListener {
            accountPages.reset()
        }

        // If the QR request has produced no result yet, the tap does nothing.
        contentView?.serviceButton?.setThrottledClickListener {
            mineViewModel.result.value?.let {
                ServiceConverge.getInstance().saveService(it)
            }
        }

        contentView?.dismissItem?.setThrottledClickListener {
            accountPages.dismissDialogs()
        }

        // 设置
        contentView?.settingsItem?.setThrottledClickListener {
            // The settings contract takes no input, so null is passed in. The outcome arrives in
            // onSettingsResult.
            settingsLauncher.launch(null)
        }

        // 切换首页样式
        contentView?.homeModeItem?.setThrottledClickListener {
            homeModeLauncher.launch(null)
        }

        // 需要时先要求实名，再打开 jiashicang 页面
        contentView?.jiashicangItem?.setThrottledClickListener {
            // The live value is read at tap time. A missing user or a null verificationState both
            // count as not passed, because `!is` on null is true. So when b is true, only a user
            // whose state is Passed reaches the launcher.
            val jiashicang = jiashicangViewModel.liveData.value
            if (jiashicang?.b == true && AccountService.locate().observeUser().value?.verificationState !is VerificationState.Passed) {
                IosDialog.Builder(it.context)
                    .setTitle("提示")
                    .setMessage("您还不是实名用户，请先实名")
                    .setPositiveButton("去实名") { _, _ ->
                        CertificationStarter.start()
                        false
                    }
                    .setNegativeButton("取消")
                    .show()
                return@setThrottledClickListener
            }
            // Null fields, or a null liveData value, are replaced by empty strings before CockpitLaunchParams is
            // built.
            JiashicangLauncher.startFromFragment(this, CockpitLaunchParams(jiashicang?.a ?: "", jiashicang?.c ?: ""))
        }

        // 好友邀请
        contentView?.inviteItem?.setThrottledClickListener { startActivity(Intent(context, InviteActivity::class.java)) }
        // 关于
        contentView?.aboutItem?.setThrottledClickListener { startActivity(Intent(context, AboutActivity::class.java)) }

    }

    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Checked on every scroll event. For a logged-in user this returns before touching the
        // button, so any translation set earlier stays as it is.
        if (AccountService.locate().isLoggedIn()) {
            return
        }
        // The back button follows the scroll offset, clamped to 0..FragmentDimensions.dpToPx(this, 112). For example,
        // scrollY 50 gives a translation of 50, and a negative scrollY gives 0. Logged-in users
        // return early, so the button is not moved for them.
        contentView?.backButton?.translationY = (scrollY.coerceIn(0, FragmentDimensions.dpToPx(this, 112))).toFloat()
    }

    /** 观察数据 */
    private fun observeViewModels() {
        // All three observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        AccountService.locate().observeUser().observe(viewLifecycleOwner) { userInfo ->
            updateUserInfoState(userInfo)
        }
        mineViewModel.result.observe(viewLifecycleOwner) { qrResult ->
            updateQrVisibility(qrResult)
        }
        jiashicangViewModel.liveData.observe(viewLifecycleOwner) { jiashicang ->
            updatePreferenceBinding(jiashicang)
        }
    }

    /** 更新配置项 */
    private fun updatePreferenceBinding(jiashicang: CockpitEntry?) {
        // A null entry hides the row. Otherwise the row is shown and titled with the entry's a
        // value.
        val jiashicangItem = contentView?.jiashicangItem ?: return
        if (jiashicang == null) {
            jiashicangItem.isVisible = false
            return
        }
        jiashicangItem.isVisible = true
        contentView?.jiashicangItem?.setTitle(jiashicang.a)
    }

    /** 更新用户状态 */
    private fun updateUserInfoState(userInfo: LoginUser?) {
        // With no user, the login prompt shows, the logged-in group hides and the name is cleared.
        // The avatar and verification badge are left as they were.
        if (userInfo != null) {
            showLoggedInUser(userInfo)
        } else {
            contentView?.tvLogin?.isVisible = true
            contentView?.groupUserLogined?.isVisible = false
            contentView?.tvUserName?.text = ""
        }
    }

    /** 更新二维码展示 */
    private fun updateQrVisibility(qrResult: ServiceBean2?) {
        // Only nullness matters here. The content of the result is not read.
        if (qrResult == null) {
            contentView?.groupQr?.isVisible = false
        } else {
            contentView?.groupQr?.isVisible = true
        }
    }

    /** 设置状态字体颜色 */
    private fun TextView.setStatusTextColor(@ColorRes colorRes: Int) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Posting defers navigateHome to a later main-loop message instead of running it inside the
     * result callback. A result that is not updated causes no navigation.
     */
    private fun onSettingsResult(result: SettingsActivity.SettingsResult) {
        if (result.updated) {
            handler.post { navigateHome() }
        }
    }

    private fun navigateHome() {
        // Reselects the HOME tab through the listener. Without a listener nothing happens.
        getTabListener()?.onTabReselected(MainNavigator.MainTab.HOME)
    }

    private fun navigateToMain(shouldReturn: Boolean) {
        // When true, MainActivity starts with CLEAR_TASK and NEW_TASK, which removes the existing
        // task's activities. Passing 0, 0 to overridePendingTransition suppresses the transition
        // animation. requireActivity throws if the fragment is detached by then.
        if (shouldReturn) {
            val hostActivity = requireActivity()
            hostActivity.startActivity(
                Intent(requireContext(), MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            hostActivity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Shows the logged-in group and fills it in. Each of the four verification states sets its own
     * badge text, text color and background together.
     */
    private fun showLoggedInUser(userInfo: LoginUser) {
        val binding = contentView ?: return

        binding.tvLogin.isVisible = false
        binding.groupUserLogined.isVisible = true
        binding.tvUserName.text = userInfo.nickname

        val verificationState = userInfo.verificationState

        // 实名认证
        when (verificationState) {
            is VerificationState.Passed -> {
                binding.tvIdentifyStatus.text = "已实名"
                binding.tvIdentifyStatus.setStatusTextColor(R.color.main_text_simplify_mine_identify_passed)
                binding.tvIdentifyStatus.setBackgroundResource(R.drawable.main_bg_simplify_mine_identify_passed)
            }
            is VerificationState.Verifying -> {
                binding.tvIdentifyStatus.text = "审核中"
                binding.tvIdentifyStatus.setStatusTextColor(R.color.main_text_simplify_mine_identify_verifying)
                binding.tvIdentifyStatus.setBackgroundResource(R.drawable.main_bg_simplify_mine_identify_verifying)
            }
            is VerificationState.Denied -> {
                binding.tvIdentifyStatus.text = "审核失败"
                binding.tvIdentifyStatus.setStatusTextColor(R.color.main_text_simplify_mine_identify_denied)
                binding.tvIdentifyStatus.setBackgroundResource(R.drawable.main_bg_simplify_mine_identify_denied)
            }
            is VerificationState.Idle -> {
                binding.tvIdentifyStatus.text = "未实名"
                binding.tvIdentifyStatus.setStatusTextColor(R.color.main_text_simplify_mine_identify_non)
                binding.tvIdentifyStatus.setBackgroundResource(R.drawable.main_bg_simplify_mine_identify_non)
            }
        }

        Logger.infoWithTag(TAG, "用户头像 -> ${userInfo.avatar}")
        // The request is bound to avatarView. The default avatar shows while loading and when
        // loading fails, and the image is cropped to a circle.
        Glide.with(binding.avatarView)
            .load(userInfo.avatar)
            .placeholder(R.mipmap.main_img_simplify_default_user_avatar)
            .error(R.mipmap.main_img_simplify_default_user_avatar)
            .circleCrop()
            .into(binding.avatarView)
    }

    /**
     * Expects child 0 to be a ViewGroup whose last child is another ViewGroup, and returns that
     * group's first TextView. Any mismatch yields null. If child 0 has no children, getChildAt(-1)
     * returns null and so does this.
     */
    private fun PreferenceItemView.findTextInRow(): TextView? {
        return (getChildAt(0) as? ViewGroup)
            ?.let { it.getChildAt(it.childCount - 1) }
            ?.let { it as? ViewGroup }
            ?.children
            ?.firstOrNull { it is TextView }
            as? TextView
    }

    /**
     * Searches only the direct children of the row's first child group and returns the first
     * ImageView, or null.
     */
    private fun PreferenceItemView.findImageInRow(): ImageView? {
        return (getChildAt(0) as? ViewGroup)?.children?.firstOrNull { it is ImageView } as? ImageView
    }

    /**
     * Like findImageInRow, but returns the first direct TextView. findTextInRow instead looks one
     * level deeper, in the last child.
     */
    private fun PreferenceItemView.findTextViewInRow(): TextView? {
        return (getChildAt(0) as? ViewGroup)?.children?.firstOrNull { it is TextView } as? TextView
    }

}

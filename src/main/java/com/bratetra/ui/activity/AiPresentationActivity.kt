/*
 * Shows a full-screen carousel of assistant cards. initBanners fills banners first from the local
 * cache and then from AirobotRepository, rewriting the cache when the server list differs, and
 * only then binds the pager content, the page transformer and the indicator. setupBanners builds
 * one card per item, spreading the comma-separated summary over up to three guide labels. A card's
 * button stores that item's id, clears saved talk request info, opens MainAiActivity and closes
 * this screen. The load runs on MainScope, so its view updates happen on the main thread, and
 * onDestroy cancels it.
 */
package com.bratetra.ui.activity

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.alipay.deviceid.module.support.dpToPx
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bratetra.ui.R
import com.bratetra.ui.databinding.ActivitySmartMainBinding
import com.bratetra.ui.databinding.ItemSmartBannerBinding
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta
import com.lanrelio.mobile.ai.main.repository.AirobotRepository
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 展示智能体轮播图的页面
 */
class AiPresentationActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initBanners runs. Every use dereferences it with !! except
     * ParallaxPageTransformer, which tolerates null.
     */
    private var binding: ActivitySmartMainBinding? = null

    private val summaries = ArrayList<String>()

    private val scope = MainScope() + CoroutineName("AiPresentationActivity")


    /**
     * 智能体轮播图数据
     */
    private val banners = mutableListOf<AirobotBannerMeta>()

    //轮播图id，用于视差页面转换
    var bannerViewIds: SparseArray<IntArray?> = SparseArray<IntArray?>()

    //视差缩放参数
    private val parallaxOffset = -0.1f
    /**
     * Each id that transformPage walks multiplies the pixel offset by this value. iv_smart_card is
     * first in every id array, so it is translated with the undecayed offset.
     */
    private val parallaxDecay = 3.0f

    //轮播图
    private fun setupBanners() {
        // The lambda is called with each position and item, and its last expression, the inflated
        // card root, is the page view it hands back.
        binding!!.smartBanner.setDataList(banners) { _: Context, position: Int, item: AirobotBannerMeta ->
            val itemBinding: ItemSmartBannerBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_smart_banner,
                    null,
                    false
                )
            //设置标题
            if (!TextUtils.isEmpty(item.summary)) {
                val summary = item.summary
                // The surrounding isEmpty check makes the !! non-failing here. split keeps empty
                // pieces, so "a,,b" yields three entries.
                val summaryList = summary!!.split(",")
                // One piece shows only tvGuide, two pieces hide tvGuide1, and three fill all
                // labels. Four or more pieces match no branch, so the labels keep whatever the
                // layout sets.
                for (s: String in summaryList) summaries.add(s)
                // 主要兼容文字解析出来好像是一个List有的有两个，有的有三个
                if (summaryList.size == 1) {
                    itemBinding.tvGuide.text = summaryList[0]

                    itemBinding.tvGuide0.visibility = View.GONE
                    itemBinding.tvGuide1.visibility = View.GONE
                }
                if (summaryList.size == 2) {
                    itemBinding.tvGuide.text = summaryList[0]
                    itemBinding.tvGuide0.text = summaryList[1]

                    itemBinding.tvGuide1.visibility = View.GONE
                }
                if (summaryList.size == 3) {
                    itemBinding.tvGuide.text = summaryList[0]
                    itemBinding.tvGuide0.text = summaryList[1]
                    itemBinding.tvGuide1.text = summaryList[2]
                }

            }
            // 头像
            Glide.with(itemBinding.ivIcon).load(
                item
                    .iconUrl
            ).into(itemBinding.ivIcon)

            // 背景
            Glide.with(itemBinding.ivSmartCard).load(
                item
                    .cardBg
            ).into(itemBinding.ivSmartCard)
            // 角色的类别
            itemBinding.tvSmartCate.text = item.cate
            // Saves the chosen id and clears stored talk request info before starting
            // MainAiActivity. finish then removes this carousel from the back stack.
            itemBinding.btSmartBanner.setOnClickListener { //点击了发起对话
                LogUtils.error(
                    "传递过去的id值为：" + item.id
                )
                //保存id
                AirobotLocal.saveAirobotBannerId(
                    item.id
                )
                AirobotLocal.clearAirobotTalkRequestInfo()
                //跳转页面
                startActivity(
                    Intent(
                        this@AiPresentationActivity,
                        MainAiActivity::class.java
                    )
                )
                finish()
            }
            // The root view is the lambda's result and becomes the page for this position.
            itemBinding.getRoot()
        }
    }


    //初始化轮播图
    fun initBanners() {
        binding!!.ivClose.setOnClickListener { v: View? -> finish() }
        //轮播图页间距
        val pageMarge = dpToPx(30)
        binding!!.smartBanner.setDataFillCount(0)
        binding!!.smartBanner.setPageMargin(pageMarge)
        // Failures in this load go to CoroutineErrorHandler, which only logs them. The bare
        // CoroutineExceptionHandler here is that interface's companion Key, so the element
        // occupies the exception-handler slot that coroutines consult.
        scope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
            // 从本地缓存中获取智能体轮播图数据
            val cachedData = AirobotLocal.getAirobotBannerInfo()
            // 设置轮播图数据
            banners.addAll(cachedData)
            // 从服务器拉取智能体轮播图
            val loadData = AirobotRepository.getAirobotBannerList()
            //对比缓存数据，一样的话，不需要更新数据
            if (loadData != null && banners != loadData) {
                // 需要先清空列表数据
                banners.clear()
                //保存数据
                banners.addAll(loadData)
                //缓存下数据
                AirobotLocal.saveAirobotBannerInfo(Gson().toJson(loadData))
            }

            //视差的参数设置
            val bannerSize = banners.size
            // Every position gets the same six view ids, so transformPage finds the same array
            // whichever current item it looks up.
            for (i in 0 until bannerSize) {
                bannerViewIds.put(
                    i, intArrayOf(
                        R.id.iv_smart_card,
                        R.id.tv_smart_cate,
                        R.id.tv_guide,
                        R.id.tv_guide0,
                        R.id.tv_guide1,
                        R.id.bt_smart_banner
                    )
                )
            }
            // 设置Banner的数据
            setupBanners()
            // 添加视差
            val pageTransformer =
                ParallaxPageTransformer(
                    parallaxOffset, parallaxDecay
                )
            // Registered after setupBanners, once banners holds the final list. The true argument
            // asks the pager to draw pages in reverse order.
            binding!!.smartBanner.setPageTransformer(true, pageTransformer)
            //index 指示器
            val indicatorSize = banners.size
            val indicator = binding!!.smartBannerIndicator
            indicator.setViewPager(binding!!.smartBanner)
            // A single banner still shows the indicator; only an empty list, for example an empty
            // cache with a null server result, hides it.
            if (indicatorSize >= 1) {
                binding!!.smartBannerIndicator.visibility = View.VISIBLE
            } else {
                binding!!.smartBannerIndicator.visibility = View.GONE
            }
        }
    }


    /**
     * Lets content lay out behind the status bar. The colour calls are guarded because
     * setStatusBarColor exists only from API 21.
     */
    private fun setupStatusBar() {
        val window: Window = window
        val decorView = window.getDecorView()
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }
    }


    /**
     * binding must be set before initBanners, which dereferences it immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_main)
        setupStatusBar()
        initBanners()
    }

    override fun onDestroy() {
        // Cancelling first stops a pending banner load from touching binding after the activity is
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }


    /**
     * 用于视差页面转换的 ViewPager.PageTransformer 内部实现。
     */
    inner class ParallaxPageTransformer(var offset: Float, var decay: Float) :
        ViewPager.PageTransformer {
        @TargetApi(11)
        override fun transformPage(view: View, position: Float) {
            // The offset is a fraction of the page width. A 1080px page with offset -0.1 starts at
            // -108px.
            var posOffsetPixels =
                view.measuredWidth * offset
            LogUtils.error(
                "position值为：" + position
            )
            // The ids come from the pager's current item rather than the page being transformed.
            // This gives the same array for every page because all positions share identical ids.
            val ids = binding?.smartBanner?.let {
                val currentItem = it.getCurrentItem()
                bannerViewIds[currentItem]
            }
            if (ids != null && ids.size > 0) {
                for (id: Int in ids) {
                    val yourView: View? = view.findViewById(id)
                    // Only the card background moves. A page at position 0.5 on a 1080px page
                    // shifts -108 × 0.5 = -54px, and a centred page at position 0 does not move.
                    if (yourView != null && id == R.id.iv_smart_card) yourView.setTranslationX(
                        posOffsetPixels * position
                    )
                    // The offset grows for later ids, but those views are never translated.
                    posOffsetPixels *= decay
                }
            }
        }
    }
}

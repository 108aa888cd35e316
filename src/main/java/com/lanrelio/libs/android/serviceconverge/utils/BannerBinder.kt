/*
 * Binds a list of ServiceBean2 items to a LoopBanner. setupBanner sets fill count, delay, margin,
 * autoplay and an optional indicator, then registers createPage as the page factory. Each page
 * comes from the page lambda, buildPage by default, and must contain an ImageView with id
 * iv_image. createPage loads that ImageView with Glide, or with the placeholder for the shared
 * defaultItem.
 */
package com.lanrelio.libs.android.serviceconverge.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.IntRange
import androidx.core.view.isVisible
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator
import kotlin.math.roundToInt

/**
 * 默认数据项
 */
private val defaultItem = ServiceBean2(
    "",
    "",
    "",
    AngleType.NORMAL,
    ContentUri.create(""),
    0,
    UserType.GENERIC,
    "",
    "",
    "",
    "",
    false,
    0,
)

/**
 * 创建轮播图页面，只创建View
 */
private fun buildPage(context: Context): View =
    ImageView(context).apply {
        // createPage looks this id up, so a custom page lambda must also provide an ImageView with
        // R.id.iv_image, or createPage throws.
        id = R.id.iv_image
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        scaleType = ImageView.ScaleType.FIT_XY
    }

/**
 * 配置轮播图
 *
 * @receiver 轮播图
 * @param dataList 轮播图数据列表
 * @param placeholder 占位图
 * @param page 轮播图页面
 * @param autoPlay 是否自动播放
 * @param fillCount 填充数量
 * @param nextDelay 下一页延迟
 * @param pageMargin 页面边距
 * @param indicator 指示器
 * @param onImageClick 图片点击事件
 */
fun LoopBanner.setupBanner(
    dataList: List<ServiceBean2>,
    placeholder: Drawable,
    page: (Context) -> View = ::buildPage,
    @Dimension(unit = Dimension.DP) pageMargin: Float = 0f,
    autoPlay: Boolean = true,
    @IntRange(from = 1000) nextDelay: Long,
    @IntRange(from = 0) fillCount: Int = 1,
    indicator: ViewPagerIndicator? = null,
    onImageClick: (ServiceBean2) -> Unit,
) {
    // An empty list becomes the single defaultItem, so the banner always has one page, which
    // createPage recognises by identity.
    val data = dataList.ifEmpty { listOf(defaultItem) }
    // A single item, whether real or default, gets no fill pages, no autoplay and a hidden
    // indicator.
    val isFill = data.size > 1

    setDataFillCount(if (isFill) fillCount else 0)
    setNextDelayed(nextDelay)
    setGestureLoopWhenLoopDisabled(false)
    // Converts dp to pixels, e.g. 8dp at density 2.75 gives 22 px after rounding.
    setPageMargin((pageMargin * resources.displayMetrics.density).roundToInt())

    setDataList(data) { context: Context, position: Int, serviceBean: ServiceBean2 ->
        createPage(
            page = page,
            placeholder = placeholder,
            onImageClick = onImageClick,
            context = context,
            position = position,
            serviceBean = serviceBean,
        )
    }

    // The explicit stop matters when setupBanner runs again on a banner that was auto-playing.
    if (autoPlay && isFill) {
        startAutoPlay()
    } else {
        stopAutoPlay()
    }

    // The indicator counts data.size, so an empty input counts as one page.
    indicator?.setupWithBanner(this, data.size)
    indicator?.isVisible = isFill
}

/**
 * 创建轮播图页面
 */
private fun createPage(
    page: (Context) -> View,
    placeholder: Drawable,
    onImageClick: (ServiceBean2) -> Unit,
    context: Context,
    position: Int,
    serviceBean: ServiceBean2
): View {
    // 创建View
    val container = page(context)
    val imageView = container.findViewById<ImageView>(R.id.iv_image)!!

    // 图片加载
    if (serviceBean === defaultItem) {
        // Clearing the Glide request first keeps an earlier load for this ImageView from later
        // replacing the placeholder.
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(placeholder)
        // 清除点击事件
        imageView.setOnClickListener(null)
    } else {
        Glide.with(imageView).load(serviceBean.icon)
            .placeholder(placeholder).into(imageView)
        // 绑定点击事件
        imageView.setThrottledClickListener { onImageClick(serviceBean) }
    }

    // The whole container is returned, so custom page layouts keep their other views.
    return container
}

/*
 * Shows up to five news entries in a RecyclerView, each as a one-image row or a three-image row.
 * setItems replaces the list, getItemViewType picks the layout from the image count,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Both layouts
 * use buildHighlightedText for the title with tag chips and buildSummary for the source line, and
 * every row click passes its NewsData to clickListener.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.NewsItemBinding
import com.alipay.deviceid.module.support.TagSpan
import com.alipay.deviceid.module.support.TripleImageBinding
import com.alipay.deviceid.module.support.DimensionUtils
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lanrelio.libs.android.serviceconverge.R
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import kotlin.math.roundToInt

internal class NewsAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    /**
     * Only setItems writes to this list, and it keeps at most five entries.
     */
    private val dataList = ArrayList<NewsData>()
    /**
     * Read when a click happens, not at bind time, so assigning it later still reaches rows
     * already bound; null means clicks do nothing.
     */
    var clickListener: ((NewsData) -> Unit)? = null

    companion object {
        /**
         * Each view-type value equals the number of images its layout shows; onCreateViewHolder
         * treats any value other than TYPE_TRIPLE_IMAGE as single-image.
         */
        const val TYPE_SINGLE_IMAGE = 1
        const val TYPE_TRIPLE_IMAGE = 3
    }

    // 构建来源和时间的拼接文本
    private fun buildSummary(data: NewsData, includeViewCount: Boolean): CharSequence {
        // Source and date are joined with two spaces; take(10) keeps at most the first ten
        // characters of datetime, so a 19-character timestamp is cut to 10 and a shorter string is
        // kept whole.
        val sb = StringBuilder(data.source).append("  ")
            .append(data.datetime.take(10))
        // Only the three-image layout passes true, and an empty viewCount adds no trailing
        // separator.
        if (includeViewCount && data.viewCount.isNotEmpty()) {
            sb.append("  ").append(data.viewCount)
        }
        return sb
    }

    // 构建标题和标签的拼接文本
    private fun buildHighlightedText(data: NewsData, context: Context): CharSequence {
        val sb = SpannableStringBuilder()
        val tagBackgroundRes = R.drawable.lib_sc_bg_shape_round_rect_radius_1dp
        // 每个标签使用一个新的着色背景
        val tagBackground = {
            val drawable = ContextCompat.getDrawable(context, tagBackgroundRes) ?: ColorDrawable()
            DrawableCompat.setTint(drawable, 0x262288FF)
            drawable
        }
        // Tags come first as styled chips, then the title as plain text; empty tags are skipped,
        // so a list of only empty strings yields just the title.
        data.tags.forEach { tag ->
            if (tag.isNotEmpty()) {
                val span = SpannableStringBuilder(tag)
                val tagSpan = TagSpan(context).apply {
                    setVerticalPadding(2f)
                    setHorizontalPadding(4f)
                    // Calling the lambda here fetches a separate drawable for each chip instead of
                    // sharing one instance; a missing resource falls back to a plain
                    // ColorDrawable.
                    setBackgroundDrawable(tagBackground())
                    // This is 12 dp converted to pixels, e.g. a density of 3.0 gives 36.
                    setTextSize((12 * context.resources.displayMetrics.density).roundToInt())
                    setTextColor(0xff2288ff.toInt())
                }
                // EXCLUSIVE_EXCLUSIVE over the whole tag keeps the span from stretching onto text
                // appended right after it.
                span.setSpan(tagSpan, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(span)
            }
        }
        sb.append(data.title)
        return sb
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(pos: Int): Int {
        // Only exactly three images selects the triple layout; zero, one, two, or four or more use
        // the single layout, which shows at most the first image.
        return if (dataList[pos].images.size == 3) TYPE_TRIPLE_IMAGE else TYPE_SINGLE_IMAGE
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val itemData = dataList[position]
        when (holder) {
            is NewsViewHolder.SingleImageHolder -> {
                holder.binding.apply {
                    tvNewsTitle.text = buildHighlightedText(itemData, root.context)
                    tvNewsSource.text = buildSummary(itemData, false)
                    // 处理 Glide 图片
                    if (itemData.images.isEmpty()) {
                        // Hiding the view and clearing Glide stops a recycled holder from showing,
                        // or still loading, the image of a previous item.
                        ivNewsImage.visibility = View.GONE
                        Glide.with(ivNewsImage).clear(ivNewsImage)
                    } else {
                        ivNewsImage.visibility = View.VISIBLE
                        // The 4 dp corner radius is rounded to whole pixels for RoundedCorners,
                        // which is applied after CenterCrop.
                        val corner = DimensionUtils.dpToPx(holder.itemView, 4f).roundToInt()
                        val opts =
                            RequestOptions().transform(CenterCrop(), RoundedCorners(corner))
                        Glide.with(ivNewsImage)
                            .load(itemData.images[0])
                            .apply(opts)
                            .placeholder(
                                PlaceholderDrawable.createRoundRect(
                                    ivNewsImage.context
                                )
                            )
                            .into(ivNewsImage)
                    }
                    // 设置点击事件
                    root.setThrottledClickListener {
                        // The listener is replaced on every bind so it captures this position's
                        // item rather than one from an earlier use of the recycled view.
                        clickListener?.invoke(itemData)
                    }
                }
            }

            is NewsViewHolder.TripleImageHolder -> {
                holder.binding.apply {
                    tvNewsTitle.text = buildHighlightedText(itemData, root.context)
                    tvNewsSource.text = buildSummary(itemData, true)
                    // 处理 Glide 图片
                    val corner = DimensionUtils.dpToPx(holder.itemView, 4f).roundToInt()
                    val opts = RequestOptions().transform(CenterCrop(), RoundedCorners(corner))
                    // Indexing 0 to 2 relies on getItemViewType choosing this holder only when
                    // images.size is exactly 3.
                    Glide.with(ivNewsImageOne)
                        .load(itemData.images[0])
                        .apply(opts)
                        .placeholder(
                            PlaceholderDrawable.createRoundRect(
                                ivNewsImageOne.context
                            )
                        )
                        .into(ivNewsImageOne)
                    Glide.with(ivNewsImageTwo)
                        .load(itemData.images[1])
                        .apply(opts)
                        .placeholder(
                            PlaceholderDrawable.createRoundRect(
                                ivNewsImageTwo.context
                            )
                        )
                        .into(ivNewsImageTwo)
                    Glide.with(ivNewsImageThree)
                        .load(itemData.images[2])
                        .apply(opts)
                        .placeholder(
                            PlaceholderDrawable.createRoundRect(
                                ivNewsImageThree.context
                            )
                        )
                        .into(ivNewsImageThree)
                    // 设置点击事件
                    root.setThrottledClickListener {
                        clickListener?.invoke(itemData)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        return when (viewType) {
            TYPE_TRIPLE_IMAGE -> {
                val binding = TripleImageBinding.inflate(layoutInflater, parent, false)
                // Fake bold is set once per inflated view, so rebinding a recycled holder does not
                // repeat it.
                binding.tvNewsTitle.paint.isFakeBoldText = true
                NewsViewHolder.TripleImageHolder(binding)
            }

            else -> {
                val binding = NewsItemBinding.inflate(layoutInflater, parent, false)
                binding.tvNewsTitle.paint.isFakeBoldText = true
                NewsViewHolder.SingleImageHolder(binding)
            }
        }
    }

    fun setItems(items: List<NewsData>) {
        dataList.clear()
        // Items beyond five are dropped, a shorter list is kept whole, and an empty list clears
        // the view before notifyDataSetChanged rebinds every row.
        dataList.addAll(items.take(5))
        notifyDataSetChanged()
    }

    /**
     * Because the class is sealed, the when in onBindViewHolder covers both holder kinds without
     * an else branch.
     */
    sealed class NewsViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        class SingleImageHolder(val binding: NewsItemBinding) : NewsViewHolder(binding)
        class TripleImageHolder(val binding: TripleImageBinding) : NewsViewHolder(binding)
    }
}

/*
 * Shows three fixed QR code images in a swipeable pager, with a tab strip showing each one's name
 * and icon. onViewCreated gives the ViewPager2 a QrcodeTabAdapter over the tabs array, and
 * TabLayoutMediator asks configureTab to dress each tab for its position, so the array's order
 * sets both tab and page order. The same setup pads the content by the system bar insets. A
 * callback may be stored only while attached: onDetach clears it and sets hasDetached, and
 * onAttach resets the flag.
 */
package valnetor.android.main.home.simplify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.alipay.deviceid.module.support.DensityConverter
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.databinding.MainFragmentSimplifyQrcodeBinding
import com.lanrelio.libs.android.main.databinding.MainItemSimplifyQrcodeBinding
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.viewBinding
import valnetor.android.main.home.util.GestureInsetsHelper
import valnetor.android.widget.tablayout.SelectedTabTextStyler
import valnetor.android.widget.tablayout.TabLayout
import valnetor.android.material.tabs.TabLayoutMediator

class SimplifyQrcodeFragment : ViewPager2LazyFragment(R.layout.main_fragment_simplify_qrcode) {
    private val contentView: MainFragmentSimplifyQrcodeBinding? by viewBinding(MainFragmentSimplifyQrcodeBinding::bind)
    private var callback: QrcodeCallback? = null
    /**
     * True from onDetach until the next onAttach; setCallback checks it along with isDetached.
     */
    private var hasDetached = false
    /**
     * Index here is both tab position and page position; an empty source string hides the caption
     * on that page, so only the second entry shows one.
     */
    private val tabs = arrayOf(
        Qrcode("公交码", "", R.drawable.main_ic_simplify_qrcode_tab_bus, R.mipmap.main_img_simplify_qrcode_bus),
        Qrcode("地铁码", "数据来源：全国一体化政务服务平台", R.drawable.main_ic_simplify_qrcode_tab_metro, R.mipmap.main_img_simplify_qrcode_metro),
        Qrcode("健康码", "", R.drawable.main_ic_simplify_qrcode_tab_health, R.mipmap.main_img_simplify_qrcode_health)
    )

    fun interface QrcodeCallback {
        fun onChanged()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.main_item_simplify_qrcode_tab)
        // getOrNull means a position past the array gets the custom view but no text or icon,
        // rather than throwing.
        val qrcode = tabs.getOrNull(position)
        qrcode?.run {
            tab.setText(name)
            tab.setIcon(iconRes)
        }
    }

    fun setCallback(callback: QrcodeCallback) {
        // Once detached, the callback is not stored, so nothing is kept after onDetach has cleared
        // it.
        if (isDetached || hasDetached) return
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasDetached = false
    }

    override fun onDetach() {
        super.onDetach()
        hasDetached = true
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding available, setup is skipped entirely and the pager stays without an
        // adapter.
        val binding = contentView ?: return
        val tabLayout = binding.tabLayout
        tabLayout.addOnTabSelectedListener(SelectedTabTextStyler(tabLayout, R.dimen.main_text_simplify_tab_qrcode, 1))
        val viewPager2 = binding.vpQrcode
        val adapter = QrcodeTabAdapter(tabs)
        viewPager2.adapter = adapter
        // 15 dp is turned into pixels for the device, and the transformer spaces neighbouring
        // pages by that amount while they scroll.
        val margin = DensityConverter.dpToPx(viewPager2.context, 15)
        val pageTransformer = MarginPageTransformer(margin)
        viewPager2.setPageTransformer(pageTransformer)
        // ViewPager2 hosts its pages in an inner RecyclerView; disable its overscroll glow
        val child = viewPager2.getChildAt(0) as? ViewGroup
        child?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // The adapter is set above before this mediator is attached; its lambda runs configureTab
        // for each page position.
        val linker = TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            configureTab(tab, position)
        }
        linker.attach()
        // The content container is padded by the status and navigation bar insets so it clears
        // both bars, and the insets are then passed to the default handling for v.
        GestureInsetsHelper.applyWindowInsets(view, true) { v, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            binding.clContent.updatePadding(
                top = systemBarsInsets.top,
                bottom = systemBarsInsets.bottom
            )
            ViewCompat.onApplyWindowInsets(v, windowInsets)
        }
    }

    private class QrcodeTabAdapter(private val tabs: Array<Qrcode>) :
        RecyclerView.Adapter<QrcodeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrcodeViewHolder {
            return QrcodeViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun onBindViewHolder(holder: QrcodeViewHolder, position: Int) {
            val qrcode = tabs[position]
            val image = holder.binding.ivQrcode
            // Using the view's current drawable as placeholder keeps a recycled view showing its
            // previous image until the new resource loads, instead of going blank.
            Glide.with(image)
                .load(qrcode.imgRes)
                .placeholder(image.drawable)
                .into(image)
            val sourceText = holder.binding.tvQrcodeSource
            sourceText.text = qrcode.source
            val text = holder.binding.tvQrcodeSource
            // For example the first tab's source is empty, so its caption is GONE and takes no
            // space, while the second tab's caption is visible.
            text.visibility = if (qrcode.source.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private class QrcodeViewHolder(val binding: MainItemSimplifyQrcodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates without attaching to the container, as RecyclerView adds item views itself.
         */
        constructor(inflater: LayoutInflater, container: ViewGroup) : this(
            MainItemSimplifyQrcodeBinding.inflate(
                inflater, container, false
            )
        )
    }

    /**
     * name is the tab label, source the page caption (empty means hidden), iconRes the tab icon
     * and imgRes the page image.
     */
    private data class Qrcode(
        val name: String,
        val source: String,
        @DrawableRes val iconRes: Int,
        @DrawableRes val imgRes: Int
    )
}

/*
 * Supplies the two preview pages for the mode carousel. Each card gets a shared outline provider
 * that copies the background outline but cuts its alpha to a fifth, which softens the card's
 * shadow. Positions 0 and 1 load the normal and simplify preview images from app resources through
 * Glide, with no disk cache. The fixed count of two has to match HomeModeStore's MODES order,
 * since the activity maps pager positions to modes through that array.
 */
package valnetor.android.main.home.mode

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemHomeModePreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanrelio.libs.android.main.R

class ModePreviewAdapter : RecyclerView.Adapter<ModePreviewAdapter.PreviewViewHolder>() {

    class PreviewViewHolder(val binding: MainItemHomeModePreviewBinding) : RecyclerView.ViewHolder(binding.root)

    private object AlphaOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            BACKGROUND.getOutline(view, outline)
            // For example, an outline alpha of 1.0 becomes 0.2.
            outline.alpha *= 0.2f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val vh = PreviewViewHolder(MainItemHomeModePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The provider keeps no state, so one instance serves every card.
        vh.binding.cvPreview.outlineProvider = AlphaOutlineProvider
        return vh
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val res = when (position) {
            0 -> R.mipmap.main_img_preview_home_mode_normal
            1 -> R.mipmap.main_img_preview_home_mode_simplify
            else -> return
        }
        Glide.with(holder.binding.ivPreview)
            .load(res)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.binding.ivPreview)
    }

    override fun getItemCount(): Int {
        return 2
    }
}

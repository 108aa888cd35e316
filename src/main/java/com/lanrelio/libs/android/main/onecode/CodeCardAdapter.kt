/*
 * Supplies exactly four card pages, each holding only an image. Positions 0 and 1 both show the
 * first card image, and positions 2 and 3 show the second and third. The else branch is not
 * reached, because getItemCount fixes the range at 0 to 3.
 */
package com.lanrelio.libs.android.main.onecode

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.R

class CodeCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CodeCardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CodeCardViewHolder) return
        val res = when (position) {
            0, 1 -> R.mipmap.main_img_fragment_one_code_code_card_1
            2 -> R.mipmap.main_img_fragment_one_code_code_card_2
            3 -> R.mipmap.main_img_fragment_one_code_code_card_3
            else -> 0
        }
        holder.binding.ivCodeCard.setImageResource(res)
    }
}

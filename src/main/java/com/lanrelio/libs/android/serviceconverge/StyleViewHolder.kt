/*
 * Binds one style to the item view that the style creates during construction; the adapter reaches
 * the style through this holder for binding and lifecycle calls.
 */
package com.lanrelio.libs.android.serviceconverge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle

internal class StyleViewHolder(
  val style: ServiceConvergeStyle,
  layoutInflater: LayoutInflater,
  parent: ViewGroup,
) : RecyclerView.ViewHolder(style.createView(layoutInflater, parent))

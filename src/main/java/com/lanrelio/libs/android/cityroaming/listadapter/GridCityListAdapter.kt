/*
 * Shows every city of every area as one flat grid of cards, each with its name and an image loaded
 * by Glide. submitItems flattens the areas into cities, and bindCityCard fills a CityCardHolder by
 * position and reports card clicks to onCitySelected.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityArea
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.cityroaming.R
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import valnetor.android.util.view.setThrottledClickListener

internal class GridCityListAdapter(
    layoutInflater: LayoutInflater,
    onCityCardClick: (CityData) -> Unit
) : CityListAdapter(layoutInflater, onCityCardClick) {
    private val cities = ArrayList<CityData>()

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CityCardHolder is ever created here, so the cast holds.
        bindCityCard(holder as CityCardHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityCardHolder {
        return CityCardHolder(inflater, parent)
    }

    override fun submitItems(list: List<CityArea>?) {
        cities.clear()
        // Flattens each area's cities into one grid with no area rows; duplicate cities are kept.
        list?.forEach { cities += it.cities }
        notifyDataSetChanged()
    }

    fun bindCityCard(holder: CityCardHolder, position: Int) {
        val city = cities[position]
        holder.viewBinding.run {
            cityNameText.text = city.name
            cityCardImage.run {
                val placeholderRes = R.mipmap.lib_city_roaming_img_placeholder_city_card
                // Glide ties the request to this view and replaces any earlier request on a
                // recycled card; the same placeholder shows while loading and when loading fails.
                Glide.with(this)
                    .load(city.imageUrl)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(this)
                // Attached on each bind so a recycled card reports the city at its current
                // position.
                setThrottledClickListener {
                    onCitySelected(city)
                }
            }
        }
    }
}

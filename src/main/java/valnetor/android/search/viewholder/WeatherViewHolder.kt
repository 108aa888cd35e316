/*
 * Binds one weather entry to a card whose styling depends on isDay. Each branch picks a fallback
 * background image and a color for every label and the divider. Text fields are filled afterwards,
 * and the two forecast slots are shown or hidden independently. Tapping the card passes the
 * entry's code to searchServiceProvider.openService.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.WeatherItemBinding
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.R

class WeatherViewHolder(private val context: Context, private val binding: WeatherItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Does nothing when code is null or empty; otherwise it hands code to the configured service
     * provider.
     */
    private fun copyCode(data: DataInfoBean, it: View) {
        if (!data.code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.openService(data.code)
        }
    }

    /**
     * Every view set in one branch is also set in the other, and each forecast slot is hidden when
     * not used. The holder is reused across entries, so any value left unset would carry over from
     * an earlier day or night entry.
     */
    fun bind(data: DataInfoBean) {
        if (data.isDay) {
            // A null or empty weatherImage is replaced by an empty string before being passed to
            // Glide. If the load fails, error() shows the day default background instead.
            Glide.with(binding.ivWeather)
                .load(data.weatherImage.run { if (this.isNullOrEmpty()) "" else data.weatherImage })
                .error(R.mipmap.search_bg_weather_day_default).into(binding.ivWeather)

            // Primary labels get one color, and the secondary labels (day range, source, forecast
            // hours) get another. The night branch sets the same eleven views, counting viewLine.
            binding.tvCurrentTemperature.setTextColor(Color.parseColor("#333333"));
            binding.tvCurrentWeather.setTextColor(Color.parseColor("#333333"));
            binding.tvDayTemperature.setTextColor(Color.parseColor("#666666"));
            binding.tvDate.setTextColor(Color.parseColor("#333333"));
            binding.tvCity.setTextColor(Color.parseColor("#333333"));
            binding.tvFrom.setTextColor(Color.parseColor("#666666"));
            binding.tvNextTemperature.setTextColor(Color.parseColor("#333333"));
            binding.tvNextHour.setTextColor(Color.parseColor("#666666"));
            binding.tvNextTwoTemperature.setTextColor(Color.parseColor("#333333"));
            binding.tvNextTwoHour.setTextColor(Color.parseColor("#666666"));
            binding.viewLine.setBackgroundResource(R.color.search_color_20333333)
        } else {
            // Uses the same load path as the day branch, but a failed load falls back to the night
            // default background.
            Glide.with(binding.ivWeather)
                .load(data.weatherImage.run { if (this.isNullOrEmpty()) "" else data.weatherImage })
                .error(R.mipmap.search_bg_weather_night_default).into(binding.ivWeather)
            binding.tvCurrentTemperature.setTextColor(Color.parseColor("#ffffff"));
            binding.tvCurrentWeather.setTextColor(Color.parseColor("#ffffff"));
            binding.tvDayTemperature.setTextColor(Color.parseColor("#80ffffff"));
            binding.tvDate.setTextColor(Color.parseColor("#ffffff"));
            binding.tvCity.setTextColor(Color.parseColor("#ffffff"));
            binding.tvFrom.setTextColor(Color.parseColor("#80ffffff"));
            binding.tvNextTemperature.setTextColor(Color.parseColor("#ffffff"));
            binding.tvNextHour.setTextColor(Color.parseColor("#80ffffff"));
            binding.tvNextTwoTemperature.setTextColor(Color.parseColor("#ffffff"));
            binding.tvNextTwoHour.setTextColor(Color.parseColor("#80ffffff"));
            binding.viewLine.setBackgroundResource(R.color.search_color_20ffffff)
        }
        // Unlike the image URLs and forecast slots, these fields are assigned without an empty
        // check.
        binding.tvCurrentTemperature.text = data.currentTemperature
        binding.tvCurrentWeather.text = data.currentWeather
        binding.tvDayTemperature.text = data.dayTemperature
        binding.tvDate.text = data.date
        binding.tvCity.text = data.city
        binding.tvFrom.text = data.from
        // The next-hour slot shows only when both temperature and hour are present; otherwise clNextWeather is
        // hidden rather than showing half a row.
        if (!data.nextTemperature.isNullOrEmpty() && !data.nextHour.isNullOrEmpty()) {
            binding.clNextWeather.visibility = View.VISIBLE
            binding.tvNextTemperature.text = data.nextTemperature
            binding.tvNextHour.text = data.nextHour
            // No error drawable is set for the forecast icons, unlike ivWeather.
            Glide.with(binding.ivNextWeatherIcon)
                .load(data.nextWeatherIcon.run { if (this.isNullOrEmpty()) "" else data.nextWeatherIcon })
                .into(binding.ivNextWeatherIcon)
        } else {
            binding.clNextWeather.visibility = View.GONE
        }
        // The second slot follows the same rule, with clNextTwoWeather controlling its visibility.
        if (!data.nextTwoTemperature.isNullOrEmpty() && !data.nextTwoHour.isNullOrEmpty()) {
            binding.clNextTwoWeather.visibility = View.VISIBLE
            binding.tvNextTwoTemperature.text = data.nextTwoTemperature
            binding.tvNextTwoHour.text = data.nextTwoHour
            Glide.with(binding.ivNextWeatherTwoIcon)
                .load(data.nextTwoWeatherIcon.run { if (this.isNullOrEmpty()) "" else data.nextTwoWeatherIcon })
                .into(binding.ivNextWeatherTwoIcon)
        } else {
            binding.clNextTwoWeather.visibility = View.GONE
        }
        // The listener is replaced on each bind, so a tap always uses the entry bound last.
        binding.root.setOnClickListener { copyCode(data, it) }
    }
}

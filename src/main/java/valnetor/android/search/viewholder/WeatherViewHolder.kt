package valnetor.android.search.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.oc2
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.R

class WeatherViewHolder(private val context: Context, private val binding: oc2) :
    RecyclerView.ViewHolder(binding.root) {


    private fun copyCode(data: DataInfoBean, it: View) {
        if (!data.code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.g(data.code)
        }
    }

    fun bind(data: DataInfoBean) {
        // isDay picks the whole palette: dark grey text for day, white and half-transparent white
        // (#80 alpha) for night. Any view coloured in one branch must also be coloured in the
        // other, or a recycled holder keeps the previous theme.
        if (data.isDay) {
            // A null or empty weatherImage is passed as an empty string; the resource given to y
            // differs between day and night.
            Glide.with(binding.f)
                .load(data.weatherImage.run { if (this.isNullOrEmpty()) "" else data.weatherImage })
                .error(R.mipmap.search_bg_weather_day_default).into(binding.f)

            binding.l.setTextColor(Color.parseColor("#333333"));
            binding.m.setTextColor(Color.parseColor("#333333"));
            binding.o.setTextColor(Color.parseColor("#666666"));
            binding.n.setTextColor(Color.parseColor("#333333"));
            binding.k.setTextColor(Color.parseColor("#333333"));
            binding.p.setTextColor(Color.parseColor("#666666"));
            binding.r.setTextColor(Color.parseColor("#333333"));
            binding.q.setTextColor(Color.parseColor("#666666"));
            binding.t.setTextColor(Color.parseColor("#333333"));
            binding.s.setTextColor(Color.parseColor("#666666"));
            binding.u.setBackgroundResource(R.color.search_color_20333333)
        } else {
            Glide.with(binding.f)
                .load(data.weatherImage.run { if (this.isNullOrEmpty()) "" else data.weatherImage })
                .error(R.mipmap.search_bg_weather_night_default).into(binding.f)
            binding.l.setTextColor(Color.parseColor("#ffffff"));
            binding.m.setTextColor(Color.parseColor("#ffffff"));
            binding.o.setTextColor(Color.parseColor("#80ffffff"));
            binding.n.setTextColor(Color.parseColor("#ffffff"));
            binding.k.setTextColor(Color.parseColor("#ffffff"));
            binding.p.setTextColor(Color.parseColor("#80ffffff"));
            binding.r.setTextColor(Color.parseColor("#ffffff"));
            binding.q.setTextColor(Color.parseColor("#80ffffff"));
            binding.t.setTextColor(Color.parseColor("#ffffff"));
            binding.s.setTextColor(Color.parseColor("#80ffffff"));
            binding.u.setBackgroundResource(R.color.search_color_20ffffff)
        }
        // These texts are set on every bind after the colour branch, so values from an earlier
        // bind are always overwritten.
        binding.l.text = data.currentTemperature
        binding.m.text = data.currentWeather
        binding.o.text = data.dayTemperature
        binding.n.text = data.date
        binding.k.text = data.city
        binding.p.text = data.from
        // The next-hour slot shows only when both temperature and hour are present; otherwise j is
        // hidden rather than showing half a row.
        if (!data.nextTemperature.isNullOrEmpty() && !data.nextHour.isNullOrEmpty()) {
            binding.j.visibility = View.VISIBLE
            binding.r.text = data.nextTemperature
            binding.q.text = data.nextHour
            Glide.with(binding.d)
                .load(data.nextWeatherIcon.run { if (this.isNullOrEmpty()) "" else data.nextWeatherIcon })
                .into(binding.d)
        } else {
            binding.j.visibility = View.GONE
        }
        // The second slot follows the same rule, with b controlling its visibility.
        if (!data.nextTwoTemperature.isNullOrEmpty() && !data.nextTwoHour.isNullOrEmpty()) {
            binding.b.visibility = View.VISIBLE
            binding.t.text = data.nextTwoTemperature
            binding.s.text = data.nextTwoHour
            Glide.with(binding.e)
                .load(data.nextTwoWeatherIcon.run { if (this.isNullOrEmpty()) "" else data.nextTwoWeatherIcon })
                .into(binding.e)
        } else {
            binding.b.visibility = View.GONE
        }
        // A tap anywhere copies data.code; nothing is copied when it is null or empty.
        binding.root.setOnClickListener { copyCode(data, it) }
    }
}

/*
 * Shows a list of cities to pick from, plus a current-location row with a locate button. onCreate
 * builds the list from CityRoamingManager.layoutModel, starts observing the view model's city list
 * and starts a first locate. onStart asks the view model to refresh the cities each time the
 * screen becomes visible. Picking a city saves it through CityRoamingManager and returns it to the
 * caller as the activity result. Locating either goes through a location permission step or
 * observes the LiveData from the manager's roaming city source, using the locate button's
 * clickable state as the in-progress flag.
 */
package com.lanrelio.libs.android.cityroaming

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityRoamingSelectorBinding
import com.lanrelio.libs.android.cityroaming.CityPicker.LayoutMode
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.listadapter.CityListAdapter
import com.lanrelio.libs.android.cityroaming.util.applySystemBarScrim
import com.lanrelio.libs.android.cityroaming.viewmodel.CityRoamingViewModel
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setThrottledClickListener
import valnetor.android.widget.recyclerview.ItemDivider
import kotlin.math.roundToInt

class CitySelectorActivity : AppCompatActivity() {
    companion object {
        const val SELECTED_CITY_KEY = "selected_city"
    }

    /**
     * Inflated once on first access without synchronization, so it must only be read from the main
     * thread; onCreate and setupRecyclerView then share the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CityRoamingSelectorBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<CityRoamingViewModel>()
    /**
     * Null until setupRecyclerView runs; observeCityList reaches it through a safe call, so any
     * list update arriving before then would be dropped.
     */
    private var cityAdapter: CityListAdapter? = null

    /**
     * Divider for the single-column layout: no line after the last row, and each line starts 88dp
     * in from the start edge.
     */
    private fun createListDivider(): RecyclerView.ItemDecoration {
        return ItemDivider.Builder(this).setLastDividerEnabled(false)
            // 分隔线颜色
            .setDividerColor(0xFFF3F5F8.toInt())
            // 分隔线大小
            .setSizeDp(0.8f)
            // 分隔线开始的 Inset 距离
            .setInsetStartDp(88f)
            .build()
    }

    private fun createGridDivider(
        dividerSize: Int,
        orientation: Int,
        ): RecyclerView.ItemDecoration {
        // Only a size is set, and DividerItemDecoration takes its gap from the drawable's size, so
        // this sets the spacing between grid cells.
        val shape = GradientDrawable().apply {
            setSize(dividerSize, dividerSize)
        }
        val itemDecoration = DividerItemDecoration(this, orientation)
        itemDecoration.setDrawable(shape)
        return itemDecoration
    }

    /**
     * Converts dp to whole pixels using the screen density, e.g. 12f at density 2.0 gives 24 px.
     */
    private fun Float.dpToPx(): Int {

        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, resources.displayMetrics
        ).roundToInt()
    }

    // 移除已添加的全部分隔线
    private fun RecyclerView.clearItemDecoration() {
        // Always removes index 0 because each removal shifts the rest down; with 3 decorations the
        // loop runs 3 times and leaves none. Clearing first keeps a repeated setup from stacking
        // dividers.
        repeat(itemDecorationCount) {
            removeItemDecorationAt(0)
        }
    }

    private fun setupRecyclerView(binding: CityRoamingSelectorBinding) {
        val layoutMode = CityRoamingManager.layoutModel.layoutMode
        val isSupportLocate = CityRoamingManager.layoutModel.isSupported()

        // Each branch clears old decorations before adding its own and then sets padding; GRID
        // uses two columns with 12dp gaps in both directions and 16dp start padding.
        when (layoutMode) {
            LayoutMode.COLUMN -> {
                binding.rvCityList.layoutManager = LinearLayoutManager(binding.root.context)
                binding.rvCityList.clearItemDecoration()
                binding.rvCityList.addItemDecoration(createListDivider())
                binding.rvCityList.setPaddingRelative(0, 0, 0, 4f.dpToPx())
            }
            LayoutMode.GRID -> {
                binding.rvCityList.layoutManager = GridLayoutManager(binding.root.context, 2)
                binding.rvCityList.clearItemDecoration()
                binding.rvCityList.addItemDecoration(
                    createGridDivider(
                        12f.dpToPx(), DividerItemDecoration.VERTICAL
                    )
                )
                binding.rvCityList.addItemDecoration(
                    createGridDivider(
                        12f.dpToPx(), DividerItemDecoration.HORIZONTAL
                    )
                )
                binding.rvCityList.setPaddingRelative(16f.dpToPx(), 0, 4f.dpToPx(), 4f.dpToPx())
            }

            else -> Unit
        }

        // Caption is shown only when locating is supported; the top divider when supported or in
        // COLUMN mode; the bottom divider only when supported and not GRID. E.g. GRID without
        // support hides all three, COLUMN without support keeps only the top divider.
        binding.tvSecondCaption.visibility = if (isSupportLocate) View.VISIBLE else View.GONE
        binding.dividerSecondCaptionTop.visibility =
            if (isSupportLocate || layoutMode == LayoutMode.COLUMN) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.dividerSecondCaptionBottom.visibility =
            if (isSupportLocate && layoutMode != LayoutMode.GRID) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The adapter's item click goes straight to onCitySelected.
        cityAdapter = CityListAdapter.create(
            style = layoutMode,
            layoutInflater = layoutInflater,
            onCitySelected = ::onCitySelected,
        )
        binding.rvCityList.adapter = cityAdapter
    }

    private fun hasPermission(permission: String): Boolean =
        PermissionHelper.isGranted(permission)

    private fun observeCityList() {
        // Observed with this activity as owner, so updates, including those triggered by
        // refreshCities in onStart, only reach the adapter while the activity is started.
        viewModel.cityList.observe(this) { cities ->
            cityAdapter?.submitItems(cities)
        }
    }


    /**
     * Persists the choice before finishing so both the manager and the caller get it; putting it
     * in the Intent requires CityData to be Parcelable or Serializable.
     */
    private fun onCitySelected(city: CityData) {
        CityRoamingManager.saveCity(city)
        Intent().apply {
            putExtra(SELECTED_CITY_KEY, city)
        }.let {
            setResult(RESULT_OK, it)
        }
        finish()
    }

    private fun locate(userInitative: Boolean = false) {
        // A non-clickable button means a lookup is still running (set below), so further calls are
        // ignored until the observer re-enables it.
        if (!binding.btnLocate.isClickable) {
            return
        }
        // The permission path runs only when PermissionHelper reports the target SDK needs the
        // check and either location permission is missing.
        if (PermissionHelper.isTargetSdkSupported && (
                    !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    )
        ) {
            binding.btnLocate.text = "开启定位权限"
            val fragmentManager = supportFragmentManager
            val keyName = "isShowDialog"
            val fileName = "file_city_locaiont"
            // Flag that is written as true the first time this path runs with userInitative set.
            val isShowDialog = getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(keyName, false)
            // With userInitative true (the onCreate call) no dialog is shown: only the fallback
            // text is set and the method returns. Button taps pass false and reach the dialog
            // below.
            if (userInitative) {
                if (!isShowDialog) {
                    binding.tvCurrentLocation.text = "未获取到当前位置"
                    getSharedPreferences(fileName, Context.MODE_PRIVATE)?.edit()
                        ?.putBoolean(keyName, true)?.apply()
                } else {
                    binding.tvCurrentLocation.text = "未获取到当前位置"
                }
                return
            }
            // Asks for both location permissions; on grant it calls locate again with the same
            // flag, and on denial it shows the fallback text.
            PermissionDialogs.createDialog(
                fragmentManager,
                "获取当前位置", "位置信息权限",
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ).onDenied {
                binding.tvCurrentLocation.text = "未获取到当前位置"
            }.onGranted {
                locate(userInitative = userInitative)
            }.request()
            return
        }

        // The source is a factory returning LiveData; null means no source, so the button stays
        // clickable and is relabelled for a retry.
        val block = CityRoamingManager.getRoamingCitySource()
        if (block == null) {
            if (userInitative) {
                ToastUtil.showShort("定位失败，请查看网络连接")
            } else {
                ToastUtil.showShort("重新定位失败，请查看网络连接")
            }
            binding.tvCurrentLocation.text = "未获取到当前位置"
            binding.btnLocate.text = "重新定位"
            return
        }


        // Marks the lookup as in progress; this is the flag checked at the top of the method.
        binding.btnLocate.text = "正在定位"
        binding.btnLocate.isClickable = false

        block().observe(this) {

            // A null result or an empty city name falls back to the no-location text, with a toast
            // whose wording depends on userInitative.
            binding.tvCurrentLocation.text = it?.city?.takeIf { it.isNotEmpty() } ?: run {
                if (userInitative) {
                    ToastUtil.showShort("定位失败，请查看网络连接")
                } else {
                    ToastUtil.showShort("重新定位失败，请查看网络连接")
                }
                "未获取到当前位置"
            }
            // Re-enables the button after every result, with or without a city.
            binding.btnLocate.text = "重新定位"
            binding.btnLocate.isClickable = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.applySystemBarScrim()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Taps go through a throttled listener and use userInitative false, so a missing
        // permission brings up the request dialog.
        binding.btnLocate.setThrottledClickListener {
            locate()
        }

        setupRecyclerView(binding)
        observeCityList()
        locate(userInitative = true) // 开始定位
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just on creation, so returning to the screen reloads the
        // cities.
        viewModel.refreshCities()
    }
}

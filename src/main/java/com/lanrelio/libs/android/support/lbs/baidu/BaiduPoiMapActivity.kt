/*
 * Shows one POI on a full-screen Baidu map, with a card that offers navigation and an optional
 * info link. onCreate reads PoiMapParams from the intent, initialises the SDK before building the
 * map view, places a marker and fills the card. When the name or address is missing, it fetches
 * them by reverse geocoding. Window insets arrive later through applyWindowInsets, which combines
 * them with the fixed top padding held in insetPadding to pad the map and lift the card. The
 * lifecycle overrides forward each callback to the map view.
 */
package com.lanrelio.libs.android.support.lbs.baidu

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.DensityConverter
import com.alipay.deviceid.module.support.LbsLocationActivityPoiMapBinding
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.LbsNavigation
import com.lanrelio.libs.android.support.lbs.NavigationParams
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import valnetor.android.sdk.lbs.location.api.R
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setClickListener
import valnetor.android.util.view.setThrottledClickListener
import kotlin.math.roundToInt

internal class BaiduPoiMapActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_POI_MAP_PARAMS = "poi_map_params"

        private const val MAP_TOP_PADDING_DP = 120F
        private const val DEFAULT_ZOOM = 15F
    }

    private var binding: LbsLocationActivityPoiMapBinding? = null
    private var mapView: TextureMapView? = null
    /**
     * Holds the fixed base padding plus the current system-bar insets; all stay zero until
     * onCreate and the insets listener fill them.
     */
    private var insetPadding = MapPaddingVertical(0, 0, 0)

    private fun buildMapOptions(poiMapParams: PoiMapParams): BaiduMapOptions {
        val options = BaiduMapOptions()
        options.compassEnabled(false)
        options.zoomControlsEnabled(false)
        options.scaleControlEnabled(true)
        options.rotateGesturesEnabled(false)
        options.mapStatus(
            MapStatus.Builder().apply {
                // Falls back to zoom 15 when no scale level is given; the camera starts centred on
                // the POI.
                zoom(poiMapParams.mapScaleLevel ?: DEFAULT_ZOOM)
                target(LatLng(poiMapParams.latitude, poiMapParams.longitude))
            }.build()
        )
        return options
    }

    /**
     * Decoded on first marker use; if decoding returns null, the marker gets a null icon.
     */
    private val markerIcon by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.support_lbs_ic_poi_marker_selected)
            ?.let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    //添加PoiMarker
    private fun addPoiMarker(baiduMap: BaiduMap, poiMapParams: PoiMapParams): Overlay {
        // The anchor puts the coordinate at 90% of the icon's height, so the lower tip of the pin
        // sits on the point rather than the icon's centre.
        return baiduMap.addOverlay(
            MarkerOptions()
                .position(LatLng(poiMapParams.latitude, poiMapParams.longitude))
                .anchor(0.5f, 0.9f)
                .icon(markerIcon)
                .perspective(true)
                .draggable(false)
                .flat(false)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LbsLocationActivityPoiMapBinding.inflate(layoutInflater)
        // Lets content draw under the status and navigation bars; the inset listener then supplies
        // their sizes so the map padding and card margin can keep clear of them.
        binding.root.fullScreen()
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            applyWindowInsets(insets)
        }
        setContentView(binding.root)

        this.binding = binding

        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        // The SDK must be initialised before a TextureMapView is created, and GCJ02 makes it read
        // the given latitude and longitude in that coordinate system.
        SDKInitializer.initialize(applicationContext)
        SDKInitializer.setCoordType(CoordType.GCJ02)


        //获取数据
        val poiMapParams: PoiMapParams? = intent.getParcelableExtra(EXTRA_POI_MAP_PARAMS)
        if (poiMapParams == null) {
            finish()
            return
        }
        // NaN coordinates cannot be placed on the map, so the screen shows a short toast and exits
        // instead of opening an empty map.
        if (poiMapParams.latitude.isNaN() || poiMapParams.longitude.isNaN()) {
            ToastUtil.showShort("位置坐标无效")
            finish()
            return
        }
        // At density 3, 120 dp becomes 360 px; the insets stay zero until the listener runs.
        insetPadding = MapPaddingVertical(
            DensityConverter.dpToPx(this, MAP_TOP_PADDING_DP).roundToInt(),
            0,
            0
        )

        //显示地图
        val mapView = TextureMapView(this, buildMapOptions(poiMapParams))
        this.mapView = mapView
        mapView.onCreate(this, savedInstanceState)
        binding.mapContainer?.addView(
            mapView,
            ViewGroup.MarginLayoutParams(-1, -1).apply {
                // The negative top margin pulls the map up by the same amount later used as top
                // padding, so the top edge of the padded area lines up with the container's top.
                topMargin = -insetPadding.base
            }
        )

        // 禁用双击地图中心放大
        mapView.map?.uiSettings?.setEnlargeCenterWithDoubleClickEnable(false)

        // 设置地图内边距
        mapView.map?.setViewPadding(
            DensityConverter.dpToPx(this, 4),
            insetPadding.base,
            0,
            insetPadding.base
        )

        // 添加PoiMarker到地图上
        mapView.map?.apply {
            addPoiMarker(this, poiMapParams)
        }

        // Navigation receives the POI's coordinates and name, but not its address.
        binding.poiCard?.navigate?.setThrottledClickListener {
            LbsNavigation.navigate(
                NavigationParams(
                    poiMapParams.latitude,
                    poiMapParams.longitude,
                    name = poiMapParams.name
                )
            )
        }

        // Without an info URL the card gets no click action; with one, a tap still does nothing
        // unless a webBrowserLauncher has been configured on LbsNavigation.
        if (poiMapParams.infoUrl.isNullOrEmpty()) {
            binding.poiCard?.poiCard?.setClickListener(null)
        } else {
            binding.poiCard?.poiCard?.setThrottledClickListener {
                LbsNavigation.configuration.webBrowserLauncher?.invoke(poiMapParams.infoUrl)
            }
        }

        binding.poiCard?.title?.text = poiMapParams.name
        binding.poiCard?.address?.text = poiMapParams.address

        // 如果地点名称或地址为空，则通过坐标搜索地点信息
        if (poiMapParams.name.isNullOrEmpty() || poiMapParams.address.isNullOrEmpty()) {
            BaiduGeocoder.decodeLiveWith {
                latitude = poiMapParams.latitude
                longitude = poiMapParams.longitude
                poiCountLimit = 2
                poiSearchRadius = 500
            }.observe(this, ::showSearchResult)
        }
    }

    private fun applyWindowInsets(insets: WindowInsets): WindowInsets {
        // copy keeps base from onCreate and only replaces the two insets, so repeated inset passes
        // never add up.
        insetPadding = insetPadding.copy(
            insetTop = insets.systemWindowInsetTop,
            insetBottom = insets.systemWindowInsetBottom
        )
        binding?.poiCard?.poiCard?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // At density 3 with a 48 px bottom inset, the card sits 24 + 48 = 72 px above the
            // bottom edge.
            params.bottomMargin = DensityConverter.dpToPx(this@BaiduPoiMapActivity, 8) + insetPadding.insetBottom
            layoutParams = params
        }
        // With base 360, a top inset of 72 and a bottom inset of 48 at density 3, the padding
        // becomes left 12, top 432, right 0 and bottom 420.
        mapView?.map?.setViewPadding(
            DensityConverter.dpToPx(this, 4),
            insetPadding.base + insetPadding.insetTop,
            0,
            insetPadding.base + insetPadding.insetBottom + DensityConverter.dpToPx(this, 4)
        )
        return insets
    }

    /**
     * Uses only the first POI, and only overwrites the title or address with non-empty values. A
     * null result or empty fields leave the card as set from the intent. A found name can still
     * replace a supplied name when only the address was missing.
     */
    private fun showSearchResult(result: GeoService.DecodeResult?) {
        val poi = result?.poiList?.getOrNull(0)
        val name = poi?.name?.takeIf { it.isNotEmpty() }
        if (name != null) {
            binding?.poiCard?.title?.text = name
        }
        val address = poi?.address?.takeIf { it.isNotEmpty() }
        if (address != null) {
            binding?.poiCard?.address?.text = address
        }
    }

    /**
     * The map view is destroyed and both references are dropped, so later calls to
     * applyWindowInsets or showSearchResult find null and do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        mapView = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()

    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    private fun View.fullScreen() {
        // These layout flags only extend content under the bars; they do not hide them. Light-bar
        // flags need API 23 for the status bar and API 26 for the navigation bar, so older
        // versions get a fixed colour instead of transparency.
        var flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window?.statusBarColor = Color.TRANSPARENT
        } else {
            window?.statusBarColor = 0x33000000
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = flag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window?.navigationBarColor = Color.TRANSPARENT
        } else {
            window?.navigationBarColor = 0x33000000
        }
        // Existing flags are kept, and LAYOUT_STABLE keeps the reported insets steady when the
        // bars change visibility.
        systemUiVisibility = systemUiVisibility or flag or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/*
 * Shows one POI on a Gaode TextureMapView with an info card and a navigate button. onCreate reads
 * PoiMapParams from the intent, rejects missing or NaN coordinates, centres the map on the point,
 * adds the marker and fills the card, and reverse-geocodes when the name or address is missing.
 * Window insets arriving later adjust the card and logo margins through contentInsets. Each
 * lifecycle callback is forwarded to mapView.
 */
package com.lanrelio.libs.android.support.lbs.gaode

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
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.lanrelio.libs.android.support.lbs.GeoService
import com.lanrelio.libs.android.support.lbs.LbsNavigation
import com.lanrelio.libs.android.support.lbs.NavigationParams
import com.lanrelio.libs.android.support.lbs.PoiMapParams
import valnetor.android.sdk.lbs.location.api.R
import valnetor.android.util.toast.ToastUtil
import valnetor.android.util.view.setClickListener
import valnetor.android.util.view.setThrottledClickListener
import kotlin.math.roundToInt

/**
 * 高德地图承载页：负责承载 [TextureMapView] 并渲染 POI Marker。
 *
 * - 地图视图与 Activity 生命周期同步
 * - WindowInsets 适配防止沉浸式下界面重叠
 */
class GaodePoiMapActivity : AppCompatActivity() {

    /**
     * Created only after the params pass validation, so it stays null when the activity finishes
     * early; every use goes through ?. for that reason.
     */
    private var mapView: TextureMapView? = null

    private var binding: LbsLocationActivityPoiMapBinding? = null

    /**
     * onCreate replaces this with the pixel value of TOP_OFFSET_DP. The insets listener then
     * changes only the two inset fields.
     */
    private var contentInsets: MapPaddingVertical = MapPaddingVertical(0, 0, 0)

    /**
     * 选中状态的自定义 Marker 图标，懒加载。
     */
    private val selectedMarkerIcon: BitmapDescriptor? by lazy {
        // Decoded once, on first marker creation. If decoding returns null, the marker options
        // receive a null icon.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.support_lbs_ic_poi_marker_selected)
        bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * 构造高德地图初始化参数，依据外部配置初始化控制项与默认缩放等级。
     */
    private fun buildMapOptions(poiMapParams: PoiMapParams): AMapOptions {
        return AMapOptions().apply {
            compassEnabled(false)
            zoomControlsEnabled(false)
            scaleControlsEnabled(true)
            rotateGesturesEnabled(false)
            // The camera starts on the POI itself, so the marker added later sits at the initial
            // centre. A null mapScaleLevel falls back to DEFAULT_ZOOM.
            val coordinate = LatLng(poiMapParams.latitude, poiMapParams.longitude)
            camera(
                CameraPosition.fromLatLngZoom(
                    coordinate,
                    poiMapParams.mapScaleLevel ?: DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * 在地图上渲染 POI 标记点，返回 [Marker] 便于后续管理。
     */
    private fun addPoiMarker(map: AMap, poiMapParams: PoiMapParams): Marker {
        // Anchor (0.5, 0.9) puts the coordinate at the icon's horizontal centre, 90% of the way
        // down. For a 40×50 px icon it lands at (20, 45).
        return map.addMarker(
            MarkerOptions()
                .position(LatLng(poiMapParams.latitude, poiMapParams.longitude))
                .anchor(0.5f, 0.9f)
                .icon(selectedMarkerIcon)
                .draggable(false)
                .setFlat(false)
                .infoWindowEnable(false)
        )
    }

    /**
     * 响应 [WindowInsets] 变化，更新顶部遮挡占位与底部内容排布。
     */
    private fun applyInsetsToLayout(insets: WindowInsets): WindowInsets {
        // copy keeps base from onCreate and replaces only the insets, so repeated inset dispatches
        // never accumulate.
        contentInsets = contentInsets.copy(
            insetTop = insets.systemWindowInsetTop,
            insetBottom = insets.systemWindowInsetBottom
        )
        binding?.poiCard?.poiCard?.let { card ->
            val params = card.layoutParams as ViewGroup.MarginLayoutParams
            // Example: 8 dp is 24 px on a 3x screen; with a 48 px navigation bar the card's bottom
            // margin becomes 72 px.
            params.bottomMargin = DensityConverter.dpToPx(this, 8) + contentInsets.insetBottom
            card.layoutParams = params
        }
        // Example: base 300 and bottom inset 48 give 348, and the logo then sits DensityConverter.dpToPx(this, 4)
        // higher. This keeps the logo clear of the bottom inset on top of its initial margin of
        // base.
        val mapPadding = contentInsets.base + contentInsets.insetBottom

        mapView?.map?.uiSettings?.apply {
            setLogoBottomMargin(mapPadding + DensityConverter.dpToPx(this@GaodePoiMapActivity, 4))
        }
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * 当外部未提供完整的 POI 信息时，调用逆地理编码补充地点名称与地址展示。
     */
    private fun fetchPoiInfo(params: PoiMapParams) {

        // Asks for at most 2 POIs within radius 500 of the point. Each delivered result is handed
        // to bindPoiInfo, which also accepts null.
        GaodeGeocoder.decodeLiveWith{
            latitude = params.latitude
            longitude = params.longitude
            poiCountLimit = 2
            poiSearchRadius = 500
        }.observe (this){
            bindPoiInfo(it)
        }
    }

    /**
     * 将逆地理编码得到的首个 POI 展示在信息卡片中。
     */
    private fun bindPoiInfo(poiItem: GeoService.DecodeResult?) {
        // Only the first POI is used. A null result, an empty list or an empty field leaves the
        // text taken from params in place.
        val firstPoi = poiItem?.poiList?.getOrNull(0)
        firstPoi?.name?.takeIf { it.isNotEmpty() }?.let {
            binding?.poiCard?.title?.text = it
        }
        firstPoi?.address?.takeIf { it.isNotEmpty() }?.let {
            binding?.poiCard?.address?.text = it
        }
    }

    /**
     * 配置沉浸式状态栏与导航栏，通过不同的系统 API 适配多版本 Android。
     */
    private fun setupImmersiveFlags(view: View) {
        var flags = view.systemUiVisibility
        flags = flags or (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // The light status-bar icon flag needs API 23. Below that, the bar gets a semi-transparent
        // dark fill instead of going transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window?.statusBarColor = Color.TRANSPARENT
        } else {
            window?.statusBarColor = 0x33000000
        }
        // The navigation bar follows the same pattern; its light-icon flag needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window?.navigationBarColor = Color.TRANSPARENT
        } else {
            window?.navigationBarColor = 0x33000000
        }
        view.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LbsLocationActivityPoiMapBinding.inflate(layoutInflater)
        setupImmersiveFlags(root.root)
        // The listener reads mapView and base, which are both set later in this method.
        root.root.setOnApplyWindowInsetsListener { _, insets -> applyInsetsToLayout(insets) }
        setContentView(root.root)
        binding = root

        val params = intent?.getParcelableExtra<PoiMapParams>(EXTRA_POI_MAP_PARAMS)

        // Missing params close the screen after the layout is set but before any map is created.
        val safeParams = if (params == null) {
            finish()
            return
        } else {
            params
        }

        // Only NaN is rejected here; other out-of-range values reach the map unchanged.
        if (safeParams.latitude.isNaN() || safeParams.longitude.isNaN()) {
            ToastUtil.showShort("位置坐标无效")
            finish()
            return
        }

        contentInsets = MapPaddingVertical(DensityConverter.dpToPx(this, TOP_OFFSET_DP).roundToInt(), 0, 0)

        mapView = TextureMapView(this, buildMapOptions(safeParams)).apply {
            // TextureMapView must receive onCreate with the saved state before its map is used.
            // The overrides below forward the rest of the lifecycle.
            onCreate(savedInstanceState)
        }
        root.mapContainer.addView(mapView, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            // The negative top margin moves the map's top edge base pixels above the container,
            // for example 120 dp = 360 px on a 3x screen.
            it.topMargin = -contentInsets.base
        })

        mapView?.map?.uiSettings?.setGestureScaleByMapCenter(false)
        mapView?.map?.uiSettings?.setLogoLeftMargin(DensityConverter.dpToPx(this, 4))
        // The initial logo margin equals base; applyInsetsToLayout later raises it by the bottom
        // inset plus 4 dp.
        mapView?.map?.uiSettings?.setLogoBottomMargin(contentInsets.base)

        mapView?.map?.let { addPoiMarker(it, safeParams) }

        // Navigation uses the name from params, never a name filled in later by reverse geocoding.
        root.poiCard.navigate.setThrottledClickListener {
            // 通过统一导航入口发起导航
            LbsNavigation.navigate(NavigationParams(
                latitude = safeParams.latitude,
                longitude = safeParams.longitude,
                name = safeParams.name
            ))
        }

        val poiCardBindingUrl = safeParams.infoUrl

        root.poiCard.poiCard.apply {
            // Without a URL the card's click handler is cleared. With one, taps go to
            // webBrowserLauncher, and nothing happens if no launcher is configured.
            if(poiCardBindingUrl.isNullOrEmpty()){
                setClickListener(null)
            } else {
                setThrottledClickListener {
                    // 将 POI 详情链接交给外部配置的处理器
                    LbsNavigation.configuration.webBrowserLauncher?.invoke(poiCardBindingUrl)
                }
            }
        }

        root.poiCard.title.apply {
            text = safeParams.name
        }
        root.poiCard.address.apply {
            text = safeParams.address
        }

        // Runs when either field is null or empty. Since bindPoiInfo writes any non-empty geocoded
        // value, a provided name can be overwritten when only the address is missing.
        if (safeParams.name.isNullOrEmpty() || safeParams.address.isNullOrEmpty()) {
            fetchPoiInfo(safeParams)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared after release so that later inset dispatches skip the destroyed
        // map.
        mapView?.onDestroy()
        mapView = null
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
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

    companion object {
        /**
         * 传递位置参数的 Intent Extra Key。
         */
        const val EXTRA_POI_MAP_PARAMS = "poi_map_params"
        private const val DEFAULT_ZOOM = 15f
        private const val TOP_OFFSET_DP = 120f
    }
}

package com.lanrelio.libs.android.serviceconverge

import com.alipay.deviceid.module.support.hw2
import com.alipay.deviceid.module.support.us1
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager
import com.lanrelio.libs.android.serviceconverge.styles.StyleRegistry
import com.lanrelio.libs.android.serviceconverge.styles.cards.FlipperStyle
import com.lanrelio.libs.android.serviceconverge.styles.cards.ScrollableInfoStyle
import com.lanrelio.libs.android.serviceconverge.styles.cards.WeatherStyle2
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerGridStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerRatioStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerServiceStyle2
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerServiceStyle3
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle3
import com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle6
import com.lanrelio.libs.android.serviceconverge.styles.banner.Bb4Style
import com.lanrelio.libs.android.serviceconverge.styles.banner.BbaStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ClassicStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.IconsStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ImageServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.IndexedBannerStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle2
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle3
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle4
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle5
import com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceItemStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceItemsStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceStyleWrapper
import com.lanrelio.libs.android.serviceconverge.styles.banner.SingleImageStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.TitleStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.TitledStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.ElectronicCertificateStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.FiveColumnServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.FourColumnServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.GridServiceStyle2
import com.lanrelio.libs.android.serviceconverge.styles.grid.GridServiceStyle3
import com.lanrelio.libs.android.serviceconverge.styles.grid.GridStyle2
import com.lanrelio.libs.android.serviceconverge.styles.grid.GridStyleC12
import com.lanrelio.libs.android.serviceconverge.styles.grid.LinearServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.ListStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.ServiceGridStyle2
import com.lanrelio.libs.android.serviceconverge.styles.grid.TitledRowStyleC13
import com.lanrelio.libs.android.serviceconverge.styles.grid.TwoLineStyle
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.BackgroundStyle
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.FourImageServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.HorizontalListStyle
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.ServiceListStyle2
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.SingleItemStyle
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.StyleD11
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.StyleD12
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.ThreeImageStyleD01
import com.lanrelio.libs.android.serviceconverge.styles.imagerow.ThreeImageStyleD02
import com.lanrelio.libs.android.serviceconverge.styles.cards2.DualStyle
import com.lanrelio.libs.android.serviceconverge.styles.cards2.GroupedServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.cards2.ServiceGroupStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid2.StyleF01
import com.lanrelio.libs.android.serviceconverge.styles.grid2.StyleF01Content
import com.lanrelio.libs.android.serviceconverge.styles.basic.BasicConvergeStyle
import com.lanrelio.libs.android.serviceconverge.styles.basic.LinearStyle
import com.lanrelio.libs.android.serviceconverge.styles.basic.PaddedStyle
import com.lanrelio.libs.android.serviceconverge.styles.basic.SpacerStyle
import com.lanrelio.libs.android.serviceconverge.styles.recycler.ListConvergeStyle
import com.lanrelio.libs.android.serviceconverge.styles.m.MiscStyle
import com.lanrelio.libs.android.serviceconverge.styles.m.MiscStyle2
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsListStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyleN03
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyleN04
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NoticeBannerStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.TabbedNewsStyle
import java.util.LinkedHashMap
import opensource.com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter finds this manager by this path string, so callers that look it up by path stop finding
 * it if the string changes.
 */
@Route(path = "/service_converge/ServiceConvergeStyleManagerImpl")
class ServiceConvergeStyleManagerImpl : ServiceConvergeStyleManager {

    /**
     * Built once for each manager instance, when the instance is constructed. Each style code maps
     * to exactly one factory. Codes are matched case-sensitively, so "B01", "Bb1" and "Bx1" are
     * three separate entries. The same factory may appear under several codes, because only the
     * codes are checked for repeats. Adding a code that is already listed here, or already
     * supplied by StyleRegistry, makes construction of this class throw.
     */
    private val styleFactories = buildStyleMap(
        hw2.a("A01", com.lanrelio.libs.android.serviceconverge.styles.cards.WeatherStyle.Factory),
        hw2.a("A02", ScrollableInfoStyle.Factory),
        hw2.a("A03", WeatherStyle2.WeatherStyleFactory),
        hw2.a("A04", FlipperStyle.FlipperStyleFactory),
        hw2.a("B01", com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle.LoopBannerStyleFactory),
        hw2.a("B02", com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle.BannerStyleFactory),
        hw2.a("B03", com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle2.BannerStyleFactory),
        hw2.a("B04", com.lanrelio.libs.android.serviceconverge.styles.banner.HorizontalServiceStyle.Factory),
        hw2.a("B05", com.lanrelio.libs.android.serviceconverge.styles.banner.ListServiceStyle.ListStyleFactory),
        hw2.a("B06", IndexedBannerStyle.Factory),
        hw2.a("B07", LoopBannerStyle2.BannerStyleFactory),
        hw2.a("B08", LoopBannerStyle3.LoopBannerStyleFactory),
        hw2.a("B09", com.lanrelio.libs.android.serviceconverge.styles.banner.ImageGridStyle.ImageGridStyleFactory),
        hw2.a("B10", LoopBannerStyle4.Factory),
        hw2.a("B11", LoopBannerStyle5.Factory),
        hw2.a("B12", SingleImageStyle.Factory),
        hw2.a("B13", com.lanrelio.libs.android.serviceconverge.styles.banner.ImageStyle.Factory),
        hw2.a("B14", com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceGridStyle.GridStyleFactory),
        hw2.a("B15", ServiceStyleWrapper.WrapperStyleFactory),
        hw2.a("B16", ImageServiceStyle.ImageStyleFactory),
        hw2.a("B17", BannerStyle3.BannerStyleFactory),
        hw2.a("B18", TitledStyle.TitledStyleFactory),
        hw2.a("B19", IconsStyle.IconsStyleFactory),
        hw2.a("Bb1", BannerGridStyle.BannerGridStyleFactory),
        hw2.a("Bb2", BannerServiceStyle.Factory),
        hw2.a("Bb3", ClassicStyle.ClassicStyleFactory),
        hw2.a("Bb4", Bb4Style.Bb4StyleFactory),
        hw2.a("Bb5", BannerServiceStyle2.BannerStyleFactory),
        hw2.a("Bb6", BannerRatioStyle.BannerRatioStyleFactory),
        hw2.a("Bb7", com.lanrelio.libs.android.serviceconverge.styles.banner.WeatherStyle.Factory),
        hw2.a("Bb8", BannerStyle6.Factory),
        hw2.a("Bb9", ServiceItemsStyle.ServiceStyleFactory),
        hw2.a("Bba", BbaStyle.BbaStyleFactory),
        hw2.a("Bbb", BannerServiceStyle3.Factory),
        hw2.a("Bx1", ServiceItemStyle.ServiceItemStyleFactory),
        hw2.a("Bx2", TitleStyle.TitleStyleFactory),
        hw2.a("C01", com.lanrelio.libs.android.serviceconverge.styles.grid.BannerStyle.BannerStyleFactory),
        hw2.a("C02", com.lanrelio.libs.android.serviceconverge.styles.grid.GridServiceStyle.GridStyleFactory),
        hw2.a("C03", GridServiceStyle2.GridStyleFactory),
        hw2.a("C04", com.lanrelio.libs.android.serviceconverge.styles.grid.GridStyle.GridStyleFactory),
        hw2.a("C05", GridServiceStyle3.GridStyleFactory),
        hw2.a("C06", com.lanrelio.libs.android.serviceconverge.styles.grid.ServiceGridStyle.Factory),
        hw2.a("C07", com.lanrelio.libs.android.serviceconverge.styles.grid.BannerStyle2.BannerStyleFactory),
        hw2.a("C08", FiveColumnServiceStyle.FiveColumnFactory),
        hw2.a("C09", FourColumnServiceStyle.FourColumnFactory),
        hw2.a("C10", com.lanrelio.libs.android.serviceconverge.styles.grid.LoopBannerStyle.Factory),
        hw2.a("C11", GridStyle2.Factory),
        hw2.a("C12", GridStyleC12.GridStyleFactory),
        hw2.a("C13", TitledRowStyleC13.RowStyleFactory),
        hw2.a("C14", ListStyle.ListStyleFactory),
        hw2.a("C15", com.lanrelio.libs.android.serviceconverge.styles.grid.ListServiceStyle.ListStyleFactory),
        hw2.a("C16", TwoLineStyle.TwoLineStyleFactory),
        hw2.a("CD1", LinearServiceStyle.LinearStyleFactory),
        hw2.a("CD2", ElectronicCertificateStyle.Factory),
        hw2.a("Cx1", ServiceGridStyle2.GridStyleFactory),
        hw2.a("D01", ThreeImageStyleD01.Factory),
        hw2.a("D02", ThreeImageStyleD02.Factory),
        hw2.a("D03", com.lanrelio.libs.android.serviceconverge.styles.imagerow.GridStyle.GridStyleFactory),
        hw2.a("D04", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ImageStyle.ImageStyleFactory),
        hw2.a("D05", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ServiceListStyle.ServiceListFactory),
        hw2.a("D06", SingleItemStyle.SingleItemFactory),
        hw2.a("D07", com.lanrelio.libs.android.serviceconverge.styles.imagerow.HorizontalServiceStyle.Factory),
        hw2.a("D08", FourImageServiceStyle.Factory),
        hw2.a("D09", HorizontalListStyle.D09Factory),
        hw2.a("D10", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ImageGridStyle.D10Factory),
        hw2.a("D11", StyleD11.StyleD11Factory),
        hw2.a("D12", StyleD12.StyleD12Factory),
        hw2.a("Dd1", ServiceListStyle2.ListStyleFactory),
        hw2.a("Dd2", BackgroundStyle.BackgroundStyleFactory),
        hw2.a("E01", com.lanrelio.libs.android.serviceconverge.styles.cards2.LoopBannerStyle.Factory),
        hw2.a("E02", com.lanrelio.libs.android.serviceconverge.styles.cards2.GridServiceStyle.GridServiceStyleFactory),
        hw2.a("Ee1", GroupedServiceStyle.GroupedServiceStyleFactory),
        hw2.a("Ex1", ServiceGroupStyle.Factory),
        hw2.a("Ex2", DualStyle.Factory),
        hw2.a("F01", StyleF01.Factory),
        hw2.a("F02", StyleF01Content.Factory),
        hw2.a("F03", com.lanrelio.libs.android.serviceconverge.styles.grid2.GridStyle.GridStyleFactory),
        hw2.a("G01", LinearStyle.LinearStyleFactory),
        hw2.a("GP0", SpacerStyle.SpacerStyleFactory),
        hw2.a("GP1", PaddedStyle.PaddedStyleFactory),
        hw2.a("GP2", BasicConvergeStyle.BasicConvergeStyleFactory),
        hw2.a("H01", ListConvergeStyle.ListConvergeStyleFactory),
        hw2.a("M01", MiscStyle.Factory),
        hw2.a("M02", MiscStyle2.Factory),
        hw2.a("N00", NoticeBannerStyle.NoticeBannerStyleFactory),
        hw2.a("N01", NewsListStyle.NewsListStyleFactory),
        hw2.a("N02", TabbedNewsStyle.TabbedNewsStyleFactory),
        hw2.a("N03", NewsStyleN03.NewsStyleN03Factory),
        hw2.a("N04", NewsStyleN04.NewsStyleN04Factory),
        hw2.a("N05", NewsStyle.NewsStyleFactory),
        hw2.a("N07", com.lanrelio.libs.android.serviceconverge.styles.banner2.BannerStyle.BannerStyleFactory),
        hw2.a("N08", com.lanrelio.libs.android.serviceconverge.styles.banner2.BannerStyle2.BannerStyleFactory),
        hw2.a("Tt1", com.lanrelio.libs.android.serviceconverge.styles.list.ServiceListStyle.ServiceListStyleFactory)
    )

    /**
     * Merges the listed pairs and StyleRegistry.factories into one insertion-ordered map. The
     * listed pairs go in first, in argument order, and the registry entries follow in their own
     * iteration order. Iterating the result therefore yields "A01" through "Tt1", then the
     * registry codes.
     */
    private fun buildStyleMap(
        vararg pairs: us1<String, ServiceConvergeStyleFactory>,
    ): Map<String, ServiceConvergeStyleFactory> {
        // The initial capacity covers only the listed pairs. Registry entries make the map grow in
        // the usual way.
        val map = LinkedHashMap<String, ServiceConvergeStyleFactory>(pairs.size)
        for (pair in pairs) {
            // The first component of each pair becomes the style code and the second becomes its
            // factory.
            val style = pair.a()
            // put returns the value it replaced, so a non-null result means the code was already
            // present. check then throws IllegalStateException with the repeated code in its
            // message, instead of silently dropping the earlier factory.
            check(map.put(style, pair.b()) == null) { "样式重复：$style" }
        }
        // Registry entries are checked the same way. A registry code can never override a built-in
        // code: it fails here instead.
        for ((style, factory) in StyleRegistry.factories) {
            check(map.put(style, factory) == null) { "样式重复：$style" }
        }
        return map
    }

    /**
     * Each call returns a new adapter over the map built when this manager was constructed. No
     * factories are registered or checked on this path.
     */
    override fun createStyle(): ServiceConvergeAdapter {
        return ServiceConvergeAdapter(styleFactories)
    }
}

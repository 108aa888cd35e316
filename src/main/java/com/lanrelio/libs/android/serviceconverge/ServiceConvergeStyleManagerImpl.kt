/*
 * Maps style codes to factories and hands that map to each adapter it creates. The map is built
 * once per instance from a fixed list of built-in code and factory pairs, followed by whatever
 * StyleRegistry returns at that moment. Building fails on any repeated code. createStyle then
 * wraps the same map in a new ServiceConvergeAdapter on every call. Because the map is copied at
 * construction, factories registered with StyleRegistry afterwards are not seen by an existing
 * instance.
 */
package com.lanrelio.libs.android.serviceconverge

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
import com.lanrelio.libs.android.serviceconverge.styles.banner.NameColoredClassicStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.Bb4Style
import com.lanrelio.libs.android.serviceconverge.styles.banner.BbaStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ClassicStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.IconsStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.ImageServiceStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle2
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle3
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle4
import com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle5
import com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceItemStyle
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
import com.lanrelio.libs.android.serviceconverge.styles.m.M01Style
import com.lanrelio.libs.android.serviceconverge.styles.m.M02Style
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsListStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyleN03
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NewsStyleN04
import com.lanrelio.libs.android.serviceconverge.styles.banner2.NoticeBannerStyle
import com.lanrelio.libs.android.serviceconverge.styles.banner2.TabbedNewsStyle
import java.util.LinkedHashMap
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeAdapter as StyleAdapter
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter registers this class under the path string, so callers can obtain the manager by that
 * path without referring to the class. Changing the path breaks any lookup that still uses the old
 * one.
 */
@Route(path = "/service_converge/ServiceConvergeStyleManagerImpl")
class ServiceConvergeStyleManagerImpl : ServiceConvergeStyleManager {

    /**
     * Keys are exact, case-sensitive strings, so "Bb1" and "B01" are different styles. Codes left
     * out here, such as B06 or N06, get a factory only if StyleRegistry supplies one. Several
     * style packages reuse simple class names, so those entries use fully qualified names, for
     * example banner.BannerStyle for B02 and grid.BannerStyle for C01. Entries keep this order in
     * the map. Adding a code that already appears here or in StyleRegistry makes construction
     * throw.
     */
    private val styleFactories = buildStyleMap(
        Pair("A01", com.lanrelio.libs.android.serviceconverge.styles.cards.WeatherStyle.Factory),
        Pair("A02", ScrollableInfoStyle.Factory),
        Pair("A03", WeatherStyle2.WeatherStyleFactory),
        Pair("A04", FlipperStyle.FlipperStyleFactory),
        Pair("B01", com.lanrelio.libs.android.serviceconverge.styles.banner.LoopBannerStyle.LoopBannerStyleFactory),
        Pair("B02", com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle.BannerStyleFactory),
        Pair("B03", com.lanrelio.libs.android.serviceconverge.styles.banner.BannerStyle2.BannerStyleFactory),
        Pair("B04", com.lanrelio.libs.android.serviceconverge.styles.banner.HorizontalServiceStyle.Factory),
        Pair("B05", com.lanrelio.libs.android.serviceconverge.styles.banner.ListServiceStyle.ListStyleFactory),
        Pair("B07", LoopBannerStyle2.BannerStyleFactory),
        Pair("B08", LoopBannerStyle3.LoopBannerStyleFactory),
        Pair("B09", com.lanrelio.libs.android.serviceconverge.styles.banner.ImageGridStyle.ImageGridStyleFactory),
        Pair("B10", LoopBannerStyle4.LoopBannerStyle4Factory),
        Pair("B11", LoopBannerStyle5.Factory),
        Pair("B12", SingleImageStyle.Factory),
        Pair("B13", com.lanrelio.libs.android.serviceconverge.styles.banner.ImageStyle.Factory),
        Pair("B14", com.lanrelio.libs.android.serviceconverge.styles.banner.ServiceGridStyle.GridStyleFactory),
        Pair("B15", ServiceStyleWrapper.WrapperStyleFactory),
        Pair("B16", ImageServiceStyle.ImageStyleFactory),
        Pair("B17", BannerStyle3.BannerStyleFactory),
        Pair("B18", TitledStyle.TitledStyleFactory),
        Pair("B19", IconsStyle.IconsStyleFactory),
        Pair("Bb1", BannerGridStyle.BannerGridStyleFactory),
        Pair("Bb2", BannerServiceStyle.Factory),
        Pair("Bb3", ClassicStyle.ClassicStyleFactory),
        Pair("Bb4", Bb4Style.Bb4StyleFactory),
        Pair("Bb5", BannerServiceStyle2.BannerStyleFactory),
        Pair("Bb6", BannerRatioStyle.BannerRatioStyleFactory),
        Pair("Bb8", NameColoredClassicStyle.Factory),
        Pair("Bba", BbaStyle.BbaStyleFactory),
        Pair("Bbb", BannerServiceStyle3.Factory),
        Pair("Bx1", ServiceItemStyle.ServiceItemStyleFactory),
        Pair("Bx2", TitleStyle.TitleStyleFactory),
        Pair("C01", com.lanrelio.libs.android.serviceconverge.styles.grid.BannerStyle.BannerStyleFactory),
        Pair("C02", com.lanrelio.libs.android.serviceconverge.styles.grid.GridServiceStyle.GridStyleFactory),
        Pair("C03", GridServiceStyle2.GridStyleFactory),
        Pair("C04", com.lanrelio.libs.android.serviceconverge.styles.grid.GridStyle.GridStyleFactory),
        Pair("C05", GridServiceStyle3.GridStyleFactory),
        Pair("C06", com.lanrelio.libs.android.serviceconverge.styles.grid.ServiceGridStyle.Factory),
        Pair("C07", com.lanrelio.libs.android.serviceconverge.styles.grid.BannerStyle2.BannerStyleFactory),
        Pair("C08", FiveColumnServiceStyle.FiveColumnFactory),
        Pair("C09", FourColumnServiceStyle.FourColumnFactory),
        Pair("C10", com.lanrelio.libs.android.serviceconverge.styles.grid.LoopBannerStyle.Factory),
        Pair("C11", GridStyle2.Factory),
        Pair("C12", GridStyleC12.GridStyleFactory),
        Pair("C13", TitledRowStyleC13.RowStyleFactory),
        Pair("C14", ListStyle.ListStyleFactory),
        Pair("C15", com.lanrelio.libs.android.serviceconverge.styles.grid.ListServiceStyle.ListStyleFactory),
        Pair("C16", TwoLineStyle.TwoLineStyleFactory),
        Pair("CD1", LinearServiceStyle.LinearStyleFactory),
        Pair("CD2", ElectronicCertificateStyle.Factory),
        Pair("Cx1", ServiceGridStyle2.GridStyleFactory),
        Pair("D01", ThreeImageStyleD01.Factory),
        Pair("D02", ThreeImageStyleD02.Factory),
        Pair("D03", com.lanrelio.libs.android.serviceconverge.styles.imagerow.GridStyle.GridStyleFactory),
        Pair("D04", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ImageStyle.ImageStyleFactory),
        Pair("D05", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ServiceListStyle.ServiceListFactory),
        Pair("D06", SingleItemStyle.SingleItemFactory),
        Pair("D07", com.lanrelio.libs.android.serviceconverge.styles.imagerow.HorizontalServiceStyle.Factory),
        Pair("D08", FourImageServiceStyle.Factory),
        Pair("D09", HorizontalListStyle.D09Factory),
        Pair("D10", com.lanrelio.libs.android.serviceconverge.styles.imagerow.ImageGridStyle.D10Factory),
        Pair("D11", StyleD11.Factory),
        Pair("D12", StyleD12.Factory),
        Pair("Dd1", ServiceListStyle2.ListStyleFactory),
        Pair("Dd2", BackgroundStyle.BackgroundStyleFactory),
        Pair("E01", com.lanrelio.libs.android.serviceconverge.styles.cards2.LoopBannerStyle.Factory),
        Pair("E02", com.lanrelio.libs.android.serviceconverge.styles.cards2.GridServiceStyle.GridServiceStyleFactory),
        Pair("Ee1", GroupedServiceStyle.GroupedServiceStyleFactory),
        Pair("Ex1", ServiceGroupStyle.ServiceGroupStyleFactory),
        Pair("Ex2", DualStyle.Factory),
        Pair("F01", StyleF01.Factory),
        Pair("F02", StyleF01Content.Factory),
        Pair("F03", com.lanrelio.libs.android.serviceconverge.styles.grid2.GridStyle.GridStyleFactory),
        Pair("G01", LinearStyle.LinearStyleFactory),
        Pair("GP0", SpacerStyle.SpacerStyleFactory),
        Pair("GP1", PaddedStyle.PaddedStyleFactory),
        Pair("GP2", BasicConvergeStyle.BasicConvergeStyleFactory),
        Pair("H01", ListConvergeStyle.ListConvergeStyleFactory),
        Pair("M01", M01Style.M01StyleFactory),
        Pair("M02", M02Style.M02StyleFactory),
        Pair("N00", NoticeBannerStyle.NoticeBannerStyleFactory),
        Pair("N01", NewsListStyle.NewsListStyleFactory),
        Pair("N02", TabbedNewsStyle.TabbedNewsStyleFactory),
        Pair("N03", NewsStyleN03.NewsStyleN03Factory),
        Pair("N04", NewsStyleN04.NewsStyleN04Factory),
        Pair("N05", NewsStyle.NewsStyleFactory),
        Pair("N07", com.lanrelio.libs.android.serviceconverge.styles.banner2.BannerStyle.BannerStyleFactory),
        Pair("N08", com.lanrelio.libs.android.serviceconverge.styles.banner2.BannerStyle2.BannerStyleFactory),
        Pair("Tt1", com.lanrelio.libs.android.serviceconverge.styles.list.ServiceListStyle.ServiceListStyleFactory)
    )

    /**
     * Builds a LinkedHashMap from the given pairs and then from StyleRegistry.getFactories().
     * Built-in entries therefore come first in listed order, and registry entries follow in the
     * order the registry yields them. It reads no instance state, which is why it can run from the
     * styleFactories initializer while the object is still being constructed.
     */
    private fun buildStyleMap(
        vararg pairs: Pair<String, ServiceConvergeStyleFactory>,
    ): Map<String, ServiceConvergeStyleFactory> {
        // The capacity covers only the built-in pairs, and the map grows as registry entries are
        // added; this affects speed, not content.
        val map = LinkedHashMap<String, ServiceConvergeStyleFactory>(pairs.size)
        // Pairs are inserted in vararg order, so for a repeated code the check fires at the later
        // occurrence.
        for (pair in pairs) {
            val style = pair.first
            // put returns the factory the code already held, or null if the code was new, since
            // factories are non-null. A second pair with the same code makes check throw an
            // IllegalStateException whose message ends in that code. The throw comes after put has
            // replaced the value, but it aborts construction, so that map is never used.
            check(map.put(style, pair.second) == null) { "样式重复：$style" }
        }
        // Registry entries go through the same duplicate check, so a registry code may not reuse a
        // built-in code or another registry code. For example, a registry entry X01 is appended
        // after Tt1, while an entry for B02 finds BannerStyleFactory already stored and throws
        // with B02 in the message.
        for ((style, factory) in StyleRegistry.getFactories()) {
            check(map.put(style, factory) == null) { "样式重复：$style" }
        }
        // Returned as a read-only Map type. The same LinkedHashMap instance is kept in
        // styleFactories and passed to every adapter.
        return map
    }

    /**
     * ServiceConvergeAdapter here is the class in this package, while the return type is the
     * facade type imported as StyleAdapter; the alias keeps the two same-named types apart. Each
     * call returns a new adapter, and every one of them receives the same styleFactories instance.
     */
    override fun createStyle(): StyleAdapter {
        return ServiceConvergeAdapter(styleFactories)
    }
}

/*
 * Maps the style codes J01 to J04 to the factory singletons that build each grid style. The map is
 * built once when the class loads, and every call returns that same map. A lookup with any other
 * code or with null gets null from Map.get, so callers need a fallback.
 */
package com.lanrelio.libs.android.serviceconverge.styles;

import kotlin.TuplesKt;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J01Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J02Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J03Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J04Style;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class StyleRegistry {
    @NotNull
    private static final Map<String, ServiceConvergeStyleFactory> factories = MapsKt.mapOf(
            TuplesKt.to("J01", J01Style.Factory.INSTANCE),
            TuplesKt.to("J02", J02Style.Factory.INSTANCE),
            TuplesKt.to("J03", J03Style.J03StyleFactory.INSTANCE),
            TuplesKt.to("J04", J04Style.J04StyleFactory.INSTANCE)
    );

    @NotNull
    public static Map<String, ServiceConvergeStyleFactory> getFactories() {
        return factories;
    }
}

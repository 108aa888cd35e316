package com.lanrelio.libs.android.serviceconverge.styles;

import com.alipay.deviceid.module.support.hw2;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J01Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J02Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J03Style;
import com.lanrelio.libs.android.serviceconverge.styles.servicegrid.J04Style;

import java.util.Map;

import kotlin.collections.o0;

import org.jetbrains.annotations.NotNull;

/**
 * Maps style codes to factory singletons. Keys are exact, case-sensitive strings.
 */
public final class StyleRegistry {
    /**
     * The map is built once when the class loads, and the getter returns that same map on every
     * call.
     */
    @NotNull
    private static final Map<String, ServiceConvergeStyleFactory> factories = o0.S(
            hw2.a("J01", J01Style.Factory.INSTANCE),
            hw2.a("J02", J02Style.Factory.INSTANCE),
            hw2.a("J03", J03Style.J03StyleFactory.INSTANCE),
            hw2.a("J04", J04Style.J04StyleFactory.INSTANCE)
    );

    @NotNull
    public static Map<String, ServiceConvergeStyleFactory> getFactories() {
        return factories;
    }
}

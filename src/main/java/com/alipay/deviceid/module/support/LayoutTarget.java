/*
 * Immutable holder pairing a long id with a Compose Placeable and optional parent data, exposed
 * through getters.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayoutTarget {
    private final long id;
    @NotNull
    private final androidx.compose.ui.layout.Placeable measurable;
    @Nullable
    private final Object parentData;

    private LayoutTarget(long id, androidx.compose.ui.layout.Placeable measurable, Object parentData) {
        this.id = id;
        this.measurable = measurable;
        this.parentData = parentData;
    }

    public final long getId() {
        return id;
    }

    @Nullable
    public final Object getParentData() {
        return parentData;
    }

    @NotNull
    public final androidx.compose.ui.layout.Placeable getMeasurable() {
        return measurable;
    }

    /**
     * The marker argument is ignored; it only gives this public constructor a signature distinct
     * from the private one it delegates to.
     */
    public LayoutTarget(long id, androidx.compose.ui.layout.Placeable measurable, Object parentData, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(id, measurable, parentData);
    }
}

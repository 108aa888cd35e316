package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Immutable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resistance configuration with separate factors for negative and positive drag.
 *
 * A larger factor means more resistance: the returned offset never exceeds basis / factor.
 *
 * @param basis The drag distance at which the returned offset stops growing.
 * @param factorAtMin The resistance factor for negative drag.
 * @param factorAtMax The resistance factor for zero or positive drag.
 */
@Immutable
public final class ResistanceConfig {
    private final float basis;
    private final float factorAtMin;
    private final float factorAtMax;

    public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
        this.basis = basis;
        this.factorAtMin = factorAtMin;
        this.factorAtMax = factorAtMax;
    }

    /**
     * Eases drag with a quarter sine. Example: basis 100, factor 10, offset 50 gives 0.5, then
     * sin(pi/4) ≈ 0.707, so the result is 10 * 0.707 ≈ 7.07. At or past ±basis, the result is
     * ±basis/factor.
     */
    public final float resistance(float linearOffset) {
        boolean isPull = linearOffset < 0.0f;
        float factor = isPull ? this.factorAtMin : this.factorAtMax;
        // A zero factor turns drag off in that direction, and avoids dividing by zero below.
        if (factor == 0.0f) {
            return 0.0f;
        }
        // Clamping to [-1, 1] keeps the sine on its rising quarter, so the output only grows with
        // drag and stops at the cap.
        float clampedOffset = RangesKt.coerceIn(linearOffset / this.basis, -1.0f, 1.0f);
        return (this.basis / factor) * ((float) Math.sin((clampedOffset * 3.1415927f) / 2));
    }

    public final float getBasis() {
        return this.basis;
    }

    public final float getFactorAtMax() {
        return this.factorAtMax;
    }

    public final float getFactorAtMin() {
        return this.factorAtMin;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResistanceConfig)) {
            return false;
        }
        ResistanceConfig config = (ResistanceConfig) other;
        if (this.basis != config.basis) {
            return false;
        }
        if (this.factorAtMin != config.factorAtMin) {
            return false;
        }
        return this.factorAtMax == config.factorAtMax;
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(this.basis) * 31 + Float.floatToIntBits(this.factorAtMin)) * 31
                + Float.floatToIntBits(this.factorAtMax);
    }

    @Override
    @NotNull
    public String toString() {
        return "ResistanceConfig(basis=" + this.basis + ", factorAtMin=" + this.factorAtMin + ", factorAtMax=" + this.factorAtMax + ")";
    }

    // Bits 2 and 4 of mask select the default factor 10 for factorAtMin and factorAtMax.
    public ResistanceConfig(float basis, float factorAtMin, float factorAtMax, int mask, DefaultConstructorMarker marker) {
        this(basis, (mask & 2) != 0 ? 10.0f : factorAtMin, (mask & 4) != 0 ? 10.0f : factorAtMax);
    }
}

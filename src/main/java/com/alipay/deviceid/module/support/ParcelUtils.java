/*
 * Stores booleans in a Parcel as ints, 1 for true and 0 for false.
 */
package com.alipay.deviceid.module.support;

import android.os.Parcel;

import androidx.annotation.NonNull;

/**
 * Utilities for reading and writing Parcels
 */
public final class ParcelUtils {
    private ParcelUtils() {
        // Empty
    }

    public static boolean readBoolean(@NonNull Parcel parcel) {
        // Any non-zero int reads as true, not only the 1 that writeBoolean writes.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(@NonNull Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}

package com.alipay.deviceid.module.support;

import android.os.Parcel;

/**
 * Interface that generates instances of your Parcelable class from Parcels.
 */
@Deprecated
public interface ParcelableCreator<T>
{
    T createFromParcel( Parcel source, ClassLoader classloader );

    /**
     * Must return an array of exactly size slots; entries may stay null.
     */
    T[] newArray( int size );
}

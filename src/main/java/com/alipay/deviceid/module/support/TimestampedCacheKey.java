/*
 * Glide cache key built from a signature string, a timestamp and a version number. The disk-cache
 * digest takes a 12-byte block of timestamp then version, followed by the signature bytes. equals
 * and hashCode use the same three fields, so keys that are equal in memory also produce the same
 * digest on disk.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class TimestampedCacheKey implements Key {

    @NonNull
    private final String signature;
    private final long   timestamp;
    private final int    version;

    public TimestampedCacheKey( @Nullable String signature , long timestamp , int version )
    {
        // A null signature is stored as empty text, so a null and an empty signature make
        // identical keys.
        this.signature = signature == null ? "" : signature;
        this.timestamp = timestamp;
        this.version   = version;
    }

    @Override
    public void updateDiskCacheKey( @NonNull MessageDigest messageDigest )
    {
        // 8 bytes for the long plus 4 for the int; ByteBuffer writes big-endian by default, so the
        // byte order does not depend on the device.
        messageDigest.update(
                ByteBuffer.allocate( Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE )
                          .putLong( this.timestamp )
                          .putInt( this.version )
                          .array()
                           );
        messageDigest.update( this.signature.getBytes( CHARSET ) );
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        // Comparing getClass keeps a subclass instance from ever equalling this class.
        if( ( o == null ) || ( getClass() != o.getClass() ) )
        {
            return false;
        }

        TimestampedCacheKey that = (TimestampedCacheKey) o;

        if( timestamp != that.timestamp )
        {
            return false;
        }

        if( version != that.version )
        {
            return false;
        }
        return signature.equals( that.signature );
    }

    @Override
    public int hashCode()
    {
        int result = signature.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XORing its halves, as Long.hashCode does.
        result = ( 31 * result ) + (int) ( timestamp ^ ( timestamp >>> 32 ) );
        result = ( 31 * result ) + version;
        return result;
    }
}

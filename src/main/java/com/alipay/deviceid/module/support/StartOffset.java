/*
 * Represents a start offset as a raw long, with static helpers that build, decode, compare, hash
 * and print that long directly. create folds millis and type into one value by multiplication, and
 * the getters decode it from its absolute value and its sign. box wraps the long in an instance
 * whose equals, hashCode and toString delegate to the same helpers.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.animation.core.StartOffsetType;

import kotlin.jvm.JvmInline;

/**
 * Packed start offset: the magnitude is the offset in milliseconds, the sign selects the
 * offset type.
 */
@JvmInline
public final class StartOffset
{
    private final long value;

    private StartOffset( long value )
    {
        this.value = value;
    }

    public static long create( int offsetMillis , int offsetType )
    {
        // The product is formed in int and only then widened to long, so large inputs can
        // overflow; zero millis always stores 0.
        return fromValue( offsetMillis * offsetType );
    }

    /**
     * Other mask bits have no effect; with bit 1 clear, offsetType passes through unchanged.
     */
    public static long createDefault( int offsetMillis , int offsetType , int mask ,
            DefaultConstructorMarker marker )
    {
        // Bit 1 of the mask means that no offset type was given
        return create( offsetMillis , ( mask & 2 ) != 0 ? StartOffsetType.Companion.a() : offsetType );
    }

    public static final int getOffsetMillis( long value )
    {
        // Casts to int before abs, keeping only the low 32 bits; -300 gives 300.
        return Math.abs( (int) value );
    }

    public static final int getOffsetType( long value )
    {
        int positive;
        // Only the sign is read: any positive value maps to Companion.b(), zero and negatives to
        // Companion.a(), so create(0, t) reads back as a() whatever t was.
        if( value > 0L )
        {
            positive = 1;
        } else
        {
            positive = 0;
        }
        int offsetType;
        if( positive == 1 )
        {
            offsetType = StartOffsetType.Companion.b();
        } else
        {
            // positive is only ever 0 or 1, so this branch cannot be taken.
            if( positive != 0 )
            {
                throw new NoWhenBranchMatchedException();
            }
            offsetType = StartOffsetType.Companion.a();
        }
        return offsetType;
    }

    public static final StartOffset box( long value )
    {
        // Allocates a wrapper for object contexts such as collections; unbox returns the same
        // long.
        return new StartOffset( value );
    }

    private static long fromValue( long value )
    {
        return value;
    }

    public static boolean equalsValue( long value , Object other )
    {
        if( !( other instanceof StartOffset ) )
        {
            return false;
        }
        // Raw longs are compared, so offsets match only when both magnitude and sign are equal.
        return value == ( (StartOffset) other ).unbox();
    }

    public static final boolean valuesEqual( long first , long second )
    {
        return first == second;
    }

    public static int hashCodeOf( long value )
    {
        return Long.hashCode( value );
    }

    public static String toStringOf( long value )
    {
        return "StartOffset(value=" + value + ")";
    }

    @Override
    public boolean equals( Object o )
    {
        return equalsValue( value , o );
    }

    @Override
    public int hashCode()
    {
        return hashCodeOf( value );
    }

    public final long unbox()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return toStringOf( value );
    }
}

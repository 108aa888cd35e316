/*
 * SqlQuery that holds a SQL string and an optional array of positional arguments, and writes those
 * arguments to a DataWriter by runtime type. bind passes the stored array to bindArgs, which walks
 * it and hands each element with its binding index to bindArg; bindArg picks one writer method per
 * element. A null array means no arguments, so getArgCount reports zero and binding writes
 * nothing.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

public final class RawSqlQuery implements SqlQuery
{
    private final String   sql;
    @Nullable
    private final Object[] args;

    public RawSqlQuery( final String sql )
    {
        this( sql , null );
    }

    public RawSqlQuery( final String sql , @Nullable final Object[] args )
    {
        this.sql  = sql;
        this.args = args;
    }

    /**
     * Floats widen to double, while every integral type and Boolean widen to long; null elements
     * go through writeEnd at their index.
     */
    private static void bindArg( DataWriter datawriter , final int i , final Object obj )
    {
        if( obj == null )
        {
            datawriter.writeEnd( i );
        } else if( obj instanceof byte[] )
        {
            datawriter.writeBytes( i , (byte[]) obj );
        } else if( obj instanceof Float )
        {
            datawriter.writeDouble( i , (float) ( (Float) obj ).floatValue() );
        } else if( obj instanceof Double )
        {
            datawriter.writeDouble( i , ( (Double) obj ).doubleValue() );
        } else if( obj instanceof Long )
        {
            datawriter.writeLong( i , ( (Long) obj ).longValue() );
        } else if( obj instanceof Integer )
        {
            datawriter.writeLong( i , ( (Integer) obj ).intValue() );
        } else if( obj instanceof Short )
        {
            datawriter.writeLong( i , ( (Short) obj ).shortValue() );
        } else if( obj instanceof Byte )
        {
            datawriter.writeLong( i , ( (Byte) obj ).byteValue() );
        } else if( obj instanceof String )
        {
            datawriter.writeString( i , (String) obj );
        } else if( obj instanceof Boolean )
        {
            final boolean   b  = ( (Boolean) obj ).booleanValue();
            DataWriter data = datawriter;
            final int       j  = i;
            // true binds as 1 and false as 0, so Boolean.TRUE at index 2 becomes writeLong(2, 1).
            final long      l  = b ? 1 : 0;
            data.writeLong( j , l );
        } else
        {
            // An unlisted type such as Character stops binding here; elements before it are
            // already written, later ones are not.
            throw new IllegalArgumentException( "Cannot bind " + obj + " at index " + i
                                                + " Supported types: null, byte[], float, double, long, int, short, byte, string" );
        }
    }

    public static void bindArgs( DataWriter datawriter , final Object[] aobj )
    {
        // A null array binds nothing, matching getArgCount's zero.
        if( aobj == null )
        {
            return;
        }
        final int             i = aobj.length;
        // Binding indexes are 1-based
        for( int j = 0 ; j < i ; )
        {
            final Object obj = aobj[j];
            // Incrementing before the call shifts positions by one: for {"a", 5}, "a" is bound at
            // 1 and 5 at 2.
            ++j;
            bindArg( datawriter , j , obj );
        }

    }

    @Override
    public int getArgCount()
    {
        if( this.args == null )
        {
            return 0;
        } else
        {
            return this.args.length;
        }
    }

    @Override
    public String getSql()
    {
        return this.sql;
    }

    @Override
    public void bind( DataWriter datawriter )
    {
        bindArgs( datawriter , this.args );
    }
}

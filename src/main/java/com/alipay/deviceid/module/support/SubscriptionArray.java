/*
 * Fixed-size, thread-safe slots for upstream Subscriptions that can be cancelled as a group. Each
 * slot changes only through atomic operations; once dismiss runs, every slot holds the CANCELLED
 * marker, and any later replace or trySet cancels the incoming subscription instead of storing it.
 * replace hands back the old value uncancelled, while trySet cancels the value it displaced.
 */
package com.alipay.deviceid.module.support;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SubscriptionArray extends AtomicReferenceArray<Subscription>
        implements Dismissible
{

    private static final long serialVersionUID = 2746389416410565408L;

    public SubscriptionArray(int capacity)
    {
        super(capacity);
    }

    @Override
    public void dismiss()
    {
        // Slot 0 doubles as the dismissed flag; with a capacity of zero, get(0) throws
        // IndexOutOfBoundsException.
        if( get( 0 ) != SubscriptionHelper.CANCELLED )
        {
            int c = length();
            for( int i = 0 ; i < c ; i++ )
            {
                Subscription current = get( i );
                if( current != SubscriptionHelper.CANCELLED )
                {
                    // getAndSet gives each live subscription to exactly one caller, so it is
                    // cancelled once even when dismiss races a setter.
                    current = getAndSet(
                            i , SubscriptionHelper.CANCELLED );
                    // Empty slots hold null and need no cancel.
                    if( ( current != SubscriptionHelper.CANCELLED ) && ( current != null ) )
                    {
                        current.cancel();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDismissed()
    {
        // True as soon as dismiss has marked slot 0, which it does first, even while later slots
        // are still being cancelled.
        return get( 0 ) == SubscriptionHelper.CANCELLED;
    }

    public Subscription replace( int index , Subscription s )
    {
        // Retries until the compare-and-set wins against concurrent writers.
        for( ; ; )
        {
            Subscription a = get( index );
            if( a == SubscriptionHelper.CANCELLED )
            {
                if( s != null )
                {
                    s.cancel();
                }
                // null here means dismissed, but an empty slot also returns null on success.
                return null;
            }
            if( compareAndSet( index , a , s ) )
            {
                // The caller now owns the previous subscription.
                return a;
            }
        }
    }

    public boolean trySet( int index , Subscription s )
    {
        for( ; ; )
        {
            Subscription a = get( index );
            if( a == SubscriptionHelper.CANCELLED )
            {
                if( s != null )
                {
                    s.cancel();
                }
                return false;
            }
            if( compareAndSet( index , a , s ) )
            {
                // Unlike replace, the displaced subscription is cancelled here.
                if( a != null )
                {
                    a.cancel();
                }
                return true;
            }
        }
    }
}

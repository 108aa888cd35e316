/*
 * Runs a content resolver query that honours an androidx cancellation signal on every API level,
 * choosing the query overload by platform version.
 */
package com.alipay.deviceid.module.support;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public final class CursorQueryHelper {
	private CursorQueryHelper() {
	}

	public static Cursor query(ContentResolver resolver, Uri uri,
		String[] projection, String selection, String[] selectionArgs,
		String sortOrder, androidx.core.os.CancellationSignal cancellationSignal) {
		//noinspection ConstantConditions
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
			try {
				// The androidx signal is unwrapped to the platform signal object. With no signal,
				// null is passed and the query cannot be cancelled.
				Object signal = cancellationSignal != null ? cancellationSignal
					.getCancellationSignalObject() : null;
				return resolver.query(uri, projection, selection, selectionArgs,
					sortOrder, (android.os.CancellationSignal) signal);
			}
			catch ( Exception e ) {
				// Platform cancellation is rethrown as the androidx exception, so callers catch
				// one type on every API level.
				if ( e instanceof android.os.OperationCanceledException ) {
					throw new androidx.core.os.OperationCanceledException();
				}
				throw e;
			}
		}
		else {
			// The older query overload takes no signal, so cancellation is checked only once,
			// before the query starts.
			if ( cancellationSignal != null ) {
				cancellationSignal.throwIfCanceled();
			}
			return resolver.query(uri, projection, selection, selectionArgs,
				sortOrder);
		}
	}
}

/*
 * Holds a helper that runs a block on a connection through ConnectionCloser, so the connection is
 * disconnected both on return and on throw.
 */
package valnetor.android.webcontainer.utils;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;

import java.net.HttpURLConnection;

public final class ConnectionUtilsKt {

	/** Runs the block with the connection and disconnects it afterwards, like Kotlin's use. */
	private static final <T extends HttpURLConnection, R> R useConnection(T connection,
	                                                                      Function1<? super T, ? extends R> block)
			throws Exception {
		ConnectionCloser closer = new ConnectionCloser(connection);
		Object result;
		try {
			result = block.invoke(connection);
		} catch (Throwable e) {
			// The block's exception is rethrown, and closeFinally gets it as the cause, so a
			// failure while disconnecting is added as suppressed instead of replacing it.
			try {
				throw e;
			} finally {
				InlineMarker.finallyStart(1);
				AutoCloseableKt.closeFinally(closer, e);
				InlineMarker.finallyEnd(1);
			}
		}
		// On the success path the cause is null, so an exception from closing propagates.
		InlineMarker.finallyStart(1);
		AutoCloseableKt.closeFinally(closer, null);
		InlineMarker.finallyEnd(1);
		return (R) result;
	}
}

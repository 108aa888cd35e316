package valnetor.android.webcontainer.utils;

import com.alipay.deviceid.module.support.as0;
import com.alipay.deviceid.module.support.ij0;
import com.alipay.deviceid.module.support.vh;

import java.net.HttpURLConnection;

public final class ConnectionUtilsKt {

	/** Runs the block with the connection and disconnects it afterwards, like Kotlin's use. */
	private static final <T extends HttpURLConnection, R> R useConnection(T connection,
	                                                                      ij0<? super T, ? extends R> block)
			throws Exception {
		ConnectionCloser closer = new ConnectionCloser(connection);
		Object result;
		try {
			result = block.h(connection);
		} catch (Throwable e) {
			try {
				// Rethrown unchanged; the finally block hands the throwable to cleanup before it
				// propagates.
				throw e;
			} finally {
				as0.d(1);
				vh.a(closer, e);
				as0.c(1);
			}
		}
		as0.d(1);
		vh.a(closer, null);
		as0.c(1);
		// Unchecked cast; the block's result is returned as is.
		return (R) result;
	}
}

/*
 * Adapts HttpURLConnection, which has disconnect but no close, to AutoCloseable for
 * try-with-resources or use blocks; with a null connection, close does nothing.
 */
package valnetor.android.webcontainer.utils;

import java.net.HttpURLConnection;

/**
 * Disconnects the wrapped HttpURLConnection when closed.
 */
public final class ConnectionCloser
implements AutoCloseable {
    final HttpURLConnection connection;

    @Override
    public final void close() {
        HttpURLConnection httpURLConnection = connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }

    public ConnectionCloser(HttpURLConnection connection) {
        this.connection = connection;
    }
}

/*
 * Native side of a page bridge that moves JSON messages through a WebViewBridge transport. Only
 * the exact queue-message URL counts as a request to fetch, and no URL counts as a callback.
 * notifyReady pulls the page's queue with evaluateJavascript and passes the parsed messages to
 * handleMessages. Outgoing messages are escaped into a single-quoted script literal and passed to
 * the page's _handleMessageFromNative.
 */
package valnetor.android.webcontainer.jsbridgeimpl;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.alipay.deviceid.module.support.WebViewBridge;

import valnetor.android.logger.Logger;
import valnetor.android.webcontainer.jsbridge.JsBridge;
import valnetor.android.webcontainer.jsbridge.JsBridgeMessage;
import valnetor.android.webcontainer.jsbridge.JsCallback;

import org.json.JSONTokener;

import java.net.URLEncoder;

final class SmyJsBridge extends JsBridge {

	private static final String TAG = "SmyJsBridge";
	private static final String BRIDGE_NAME = "SMYJSBridge";
	private static final String SCHEME = "smy://";
	private static final String QUEUE_MESSAGE_URL = SCHEME + "__QUEUE_MESSAGE__/";

	public SmyJsBridge(@NonNull final WebViewBridge transport, @NonNull final JsCallback jsCallback) {
		super("SMY", transport, jsCallback);
	}

	@Override
	protected boolean isFetchQueueMessage(@NonNull final String url) {
		return url.equals(QUEUE_MESSAGE_URL);
	}

	@Override
	protected boolean isCallbackMessage(@NonNull final String url) {
		return false;
	}

	@UiThread
	@Override
	protected void deliverMessage(@NonNull final JsBridgeMessage msg) {
		final String message = msg.toJson();
		if (message == null) return;
		final String escaped;
		try {
			// Puts two extra backslashes before a backslash unless it is followed by u, t, r or n,
			// so an escape like \" becomes \\\" and reads back as \" once the script literal is
			// decoded.
			final String fixed = message.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
			// Escapes quotes that don't already follow a backslash so they can't end the
			// single-quoted literal, then turns %7B, %7D and %22 into %257B, %257D and %2522.
			escaped = fixed.replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
			        .replaceAll("(?<=[^\\\\])(')", "\\\\'")
			        .replaceAll("%7B", URLEncoder.encode("%7B", "UTF-8"))
			        .replaceAll("%7D", URLEncoder.encode("%7D", "UTF-8"))
			        .replaceAll("%22", URLEncoder.encode("%22", "UTF-8"));
		} catch (Throwable ex) {
			Logger.debugWithTagAndThrowable(TAG, "dispatchNativeMessage", ex);
			return;
		}
		final String javascript = "javascript:SMYJSBridge._handleMessageFromNative('" + escaped + "');";
		transport.evaluateJavascript(javascript, null);
	}

	@Override
	protected void notifyReady() {
		transport.evaluateJavascript("javascript:SMYJSBridge._fetchQueue();", this::handleFetchQueueResult);
	}

	private void handleFetchQueueResult(String result) {
		final String json;
		try {
			// Reads the JSON-string result as JSON does, e.g. "[{\"a\":\"b\\\\c\"}]" becomes
			// [{"a":"b\\c"}]. A null or non-string result throws and is dropped.
			json = (String) new JSONTokener(result).nextValue();
		} catch (Throwable ex) {
			Logger.debugWithTagAndThrowable(TAG, "fetchJsMessageQueue", ex);
			return;
		}
		handleMessages(JsBridgeMessage.fromJson(json));
	}
}

package valnetor.android.webcontainer.jsbridgeimpl;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.alipay.deviceid.module.support.WebViewBridge;

import valnetor.android.logger.Logger;
import valnetor.android.webcontainer.jsbridge.JsBridge;
import valnetor.android.webcontainer.jsbridge.JsBridgeMessage;
import valnetor.android.webcontainer.jsbridge.JsCallback;

import java.net.URLEncoder;

public final class YyJsBridge extends JsBridge {

	private static final String TAG = "YyJsBridge";
	private static final String BRIDGE_NAME = "SMYWebViewJavascriptBridge";
	private static final String SCHEME = "yy://";
	private static final String FETCH_QUEUE_PREFIX = SCHEME + "return/_fetchQueue/";
	private static final String QUEUE_MESSAGE_URL = SCHEME + "__QUEUE_MESSAGE__/";

	public YyJsBridge(@NonNull final WebViewBridge transport, @NonNull final JsCallback jsCallback) {
		super("YY", transport, jsCallback);
	}

	@Override
	protected boolean isFetchQueueMessage(@NonNull final String url) {
		return url.equals(QUEUE_MESSAGE_URL);
	}

	@Override
	protected boolean isCallbackMessage(@NonNull final String url) {
		// A URL that is only the 24-character prefix has no payload and falls through to false, so
		// it isn't consumed.
		if (url.startsWith(FETCH_QUEUE_PREFIX) && url.length() > FETCH_QUEUE_PREFIX.length()) {
			final String json = decodeUrl(url.substring(FETCH_QUEUE_PREFIX.length()));
			handleMessages(JsBridgeMessage.fromJson(json));
			return true;
		}
		return false;
	}

	@UiThread
	@Override
	protected void deliverMessage(@NonNull final JsBridgeMessage msg) {
		final String message = msg.toJson();
		if (message == null) return;
		final String escaped;
		try {
			final String fixed = message.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
			escaped = fixed.replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
			        .replaceAll("(?<=[^\\\\])(')", "\\\\'")
			        .replaceAll("%7B", URLEncoder.encode("%7B", "UTF-8"))
			        .replaceAll("%7D", URLEncoder.encode("%7D", "UTF-8"))
			        .replaceAll("%22", URLEncoder.encode("%22", "UTF-8"));
		} catch (Throwable ex) {
			// If escaping fails, the message is dropped with a warning.
			Logger.warnWithTagAndThrowable(TAG, "dispatchNativeMessage", ex);
			return;
		}
		final String javascript = "javascript:SMYWebViewJavascriptBridge._handleMessageFromNative('" + escaped + "');";
		transport.evaluateJavascript(javascript, null);
	}

	@Override
	protected void notifyReady() {
		// loadUrl gives no result here, so queued messages are picked up only through the return
		// URL in isCallbackMessage.
		transport.loadUrl("javascript:SMYWebViewJavascriptBridge._fetchQueue();");
	}
}

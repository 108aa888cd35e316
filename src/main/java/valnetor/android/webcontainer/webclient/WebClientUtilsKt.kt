package valnetor.android.webcontainer.webclient

import android.webkit.WebView

// A NotImplementedError from block means the call is not handled: onResult is skipped.
inline fun <T, R> transformAndDeliver(
    from: T,
    block: (T) -> R,
    onResult: (R) -> Unit
) {
    // Only NotImplementedError means unhandled; any other exception from block propagates.
    val result = try {
        block(from)
    } catch (e: NotImplementedError) {
        return
    }
    // Inlined, so a bare return inside onResult leaves the calling override.
    onResult(result)
}

// Returns null when no WebView is available, otherwise Unit whether or not block was handled.
inline fun <T, R> withWebView(
    arg: T,
    webView: () -> WebView?,
    block: (T, WebView) -> R,
    onResult: (R) -> Unit
): Unit? = webView()?.let { w ->
    val result = try {
        // onResult never runs when webView() is null.
        block(arg, w)
    } catch (e: NotImplementedError) {
        return@let
    }
    onResult(result)
}

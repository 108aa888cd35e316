package com.alipay.deviceid.module.support

import android.net.Uri
import android.webkit.DownloadListener
import com.lanrelio.libs.android.webcontainer.DownloadRequest

/**
 * Downloads the files a web container's page links to: the WebView's download events arrive as
 * [DownloadRequest]s.
 */
interface WebContainerDownloader : DownloadListener {
    fun requestDownload(request: DownloadRequest)

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        requestDownload(DownloadRequest(Uri.parse(url), userAgent, contentDisposition, contentLength, mimetype))
    }
}

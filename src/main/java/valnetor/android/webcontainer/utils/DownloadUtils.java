/*
 * Helpers for the web container's downloads: choosing a download handler for a container's host,
 * reading nullable columns from a DownloadManager cursor, telling whether legacy external storage
 * applies, and turning a cursor's COLUMN_REASON into user-facing text. The public methods only
 * forward to private ones. The column readers return null for a missing column or a null value.
 * Both message builders return null when the reason is absent or matches none of their cases.
 */
package valnetor.android.webcontainer.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.lanrelio.libs.android.webcontainer.HostContext;
import com.lanrelio.libs.android.webcontainer.WebContainer3;

/**
 * 下载消息处理
 */
public final class DownloadUtils {

	/**
	 * Prefers a handler bound to the host's fragment and falls back to the host's activity only
	 * when there is no fragment.
	 */
	private static final WebDownloadHandler buildHost(WebContainer3 webContainer) {
		HostContext host = webContainer.getHost();
		WebDownloadHandler handler = null;

		Fragment fragment = host.getFragment();
		if (fragment != null) handler = new WebDownloadHandler(fragment);
		if (handler == null) handler = new WebDownloadHandler(host.getActivity());

		return handler;
	}

	private static final Integer readIntColumn(Cursor cursor, String columnName) {
		// getColumnIndex gives -1 for an unknown column, which becomes null here.
		final Integer column = cursor.getColumnIndex(columnName);
		final Integer index = column >= 0 ? column : null;
		if (index == null) return null;
		// isNull is checked first so a null value isn't read as a number.
		return cursor.isNull(index) ? null : cursor.getInt(index);
	}

	private static final String readStringColumn(Cursor cursor, String columnName) {
		final Integer column = cursor.getColumnIndex(columnName);
		final Integer index = column >= 0 ? column : null;
		if (index == null) return null;
		return cursor.isNull(index) ? null : cursor.getString(index);
	}

	private static final boolean checkLegacyStorage() {
		// Below Android Q, storage always counts as legacy; from Q on, the app's legacy-storage
		// state decides.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy();
	}

	private static final String buildFailureMessage(Cursor cursor) {
		Integer reason = readIntColumn(cursor, DownloadManager.COLUMN_REASON);
		if (reason != null && reason == DownloadManager.ERROR_FILE_ERROR)
			return "下载失败（1001）";
		if (reason != null && reason == DownloadManager.ERROR_UNHANDLED_HTTP_CODE)
			return "下载失败（服务器错误）";
		if (reason != null && reason == DownloadManager.ERROR_HTTP_DATA_ERROR) return "下载失败（网络错误）";
		if (reason != null && reason == DownloadManager.ERROR_FILE_ALREADY_EXISTS)
			return "下载失败（文件已存在）";
		if (reason != null && reason == DownloadManager.ERROR_INSUFFICIENT_SPACE)
			return "下载失败（存储空间不足）";
		if (reason != null && reason == DownloadManager.ERROR_DEVICE_NOT_FOUND) return "下载失败（未安装存储卡）";
		if (reason != null && reason == DownloadManager.ERROR_CANNOT_RESUME) return "下载失败（1008）";
		if (reason != null && reason == DownloadManager.ERROR_TOO_MANY_REDIRECTS)
			return "下载失败（1005）";
		if (reason != null && reason == DownloadManager.ERROR_UNKNOWN) return "下载失败（1000）";
		// Any other reason from 400 to 599 is shown as an HTTP status; until excludes 600, so 404
		// gives 下载失败（服务器响应异常：404） while 600 gives null.
		if (reason != null && kotlin.ranges.RangesKt.until(400, 600).contains((int) reason))
			return "下载失败（服务器响应异常：" + reason + "）";
		return null;
	}

	private static final String buildStatusMessage(Cursor cursor) {
		// COLUMN_STATUS isn't checked and the reason is matched as is, so callers decide when a
		// row is paused.
		Integer reason = readIntColumn(cursor, DownloadManager.COLUMN_REASON);
		if (reason != null && reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI)
			return "正在等待连接 Wi-Fi，可在通知栏查看进度";
		if (reason != null && reason == DownloadManager.PAUSED_WAITING_FOR_NETWORK)
			return "正在等待连接网络，可在通知栏查看进度";
		if (reason != null && reason == DownloadManager.PAUSED_WAITING_TO_RETRY)
			return "下载出现问题，正在等待重试，可在通知栏查看进度";
		if (reason != null && reason == DownloadManager.PAUSED_UNKNOWN)
			return "下载已暂停，可在通知栏查看";
		return null;
	}

	public static final WebDownloadHandler getHost(WebContainer3 webContainer) {
		return buildHost(webContainer);
	}

	public static final Integer getIntColumn(Cursor cursor, String columnName) {
		return readIntColumn(cursor, columnName);
	}

	public static final String getStringColumn(Cursor cursor, String columnName) {
		return readStringColumn(cursor, columnName);
	}

	public static final boolean isLegacyStorage() {
		return checkLegacyStorage();
	}

	public static final String getErrorMessage(Cursor cursor) {
		return buildFailureMessage(cursor);
	}

	public static final String getStatusMessage(Cursor cursor) {
		return buildStatusMessage(cursor);
	}
}

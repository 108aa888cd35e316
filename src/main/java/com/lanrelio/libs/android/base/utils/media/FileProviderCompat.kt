/*
 * Builds a shareable Uri for a file: on API level 21 and above a content Uri from FileProvider,
 * whose authority is the application package name plus a fixed suffix; on older versions a plain
 * file Uri.
 */
package com.lanrelio.libs.android.base.utils.media

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.lanrelio.libs.android.support.AppFacade
import java.io.File

class FileProviderCompat : FileProvider() {

	companion object {

		@JvmStatic
		fun createUri(file: File): Uri {
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				val authority = "${getApplication().packageName}.api24.fileprovider"
				// FileProvider throws IllegalArgumentException when the file lies outside the
				// paths configured for this authority.
				FileProvider.getUriForFile(getApplication(), authority, file)
			} else Uri.fromFile(file)
		}

		private fun getApplication(): Application = AppFacade.getApplication()
	}
}

/*
 * A no-op object taking a string array and ignoring it.
 */
package com.lanrelio.libs.android.utils

internal object PlatformFilesIgnorer : (Array<String>) -> Unit {
    override fun invoke(files: Array<String>) {}
}

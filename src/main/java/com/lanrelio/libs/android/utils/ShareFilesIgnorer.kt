/*
 * A no-op singleton taking a string array and discarding it.
 */
package com.lanrelio.libs.android.utils

internal object ShareFilesIgnorer : (Array<String>) -> Unit {
    override fun invoke(files: Array<String>) {}
}

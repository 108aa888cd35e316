/*
 * Stores a JSAPI whitelist and its version string as two encrypted files under the app's private
 * files directory. Every read and write goes through readFileText or writeFileText, which run file
 * I/O on Dispatchers.IO and SecureCryptoHelper encryption work on Dispatchers.Default. The
 * whitelist is saved as one newline-joined string and split back into a list on read.
 */
package mobi.lanrelio.android.apps.smy.webcontainer

import valnetor.android.security.SecureCryptoHelper
import valnetor.android.util.AppContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * JSAPI 白名单本地缓存
 *
 * 在应用私有目录中加密存储白名单版本号和白名单内容。
 */
object JsapiWhitelistCache {

    private const val DIR_NAME = "WebContainer/JsapiWhitelist"
    private const val VERSION_FILE_NAME = "version.bin"
    private const val WHITELIST_FILE_NAME = "JsapiWhitelist.bin"

    /**
     * Calls mkdirs every time a path is built, so the directory exists before the first write.
     */
    private fun getWhitelistDir(): File {
        return File(AppContext.application.filesDir, DIR_NAME).apply { mkdirs() }
    }

    private fun getWhitelistFile(): File = File(getWhitelistDir(), WHITELIST_FILE_NAME)
    private fun getVersionFile(): File = File(getWhitelistDir(), VERSION_FILE_NAME)

    // A failed read yields null; decryption errors are not caught.
    private suspend fun readFileText(file: File): String? {
        val enc = withContext(Dispatchers.IO) { runCatching { file.readBytes() }.getOrNull() } ?: return null
        val dec = withContext(Dispatchers.Default) { SecureCryptoHelper.decryptBytes(enc) }
        return dec?.toString(Charsets.UTF_8)
    }

    // A failed write yields false; encryption errors are not caught.
    private suspend fun writeFileText(file: File, s: String): Boolean {
        val bytes = s.toByteArray(Charsets.UTF_8)
        val enc = withContext(Dispatchers.Default) {
            SecureCryptoHelper.encryptBytes(bytes)
        } ?: return false
        // writeBytes returns Unit, so a non-null result here means the write finished without
        // throwing.
        val written = withContext(Dispatchers.IO) { runCatching { file.writeBytes(enc) }.getOrNull() }
        return written != null
    }

    suspend fun readVersion() = readFileText(getVersionFile())
    suspend fun writeVersion(version: String) = writeFileText(getVersionFile(), version)

    /**
     * Entries are split on "\n", so a stored "a\nb" comes back as ["a", "b"].
     */
    suspend fun readWhitelist(): List<String>? =
        readFileText(getWhitelistFile())?.let {
            withContext(Dispatchers.Default) { it.split("\n") }
        }

    suspend fun writeWhitelist(list: List<String>): Boolean =
        writeFileText(getWhitelistFile(), withContext(Dispatchers.Default) { list.joinToString("\n") })
}

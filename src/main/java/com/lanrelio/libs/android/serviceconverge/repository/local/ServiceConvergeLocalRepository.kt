/*
 * Keeps small encrypted records in a folder under the app's files directory: service info, collect
 * names and type info, each in its own file. The file name is built from the codes passed in, and
 * the type code is left out when it equals the service code. Loading reads the bytes on the IO
 * dispatcher and decrypts them on the Default dispatcher; the two versioned kinds are then split
 * into version and payload. Saving works the other way round, and read, decrypt and write failures
 * never throw to the caller.
 */
package com.lanrelio.libs.android.serviceconverge.repository.local

import android.app.Application
import com.alipay.deviceid.module.support.VersionedPayload
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ServiceConvergeLocalRepository {

    /**
     * Looked up through AppFacade on every access, not stored.
     */
    private val application: Application
        get() = AppFacade.getApplication()

    /**
     * The getter calls mkdirs on every read and ignores its result, so each file built from it has
     * its parent folder before it is read or written.
     */
    private val cacheDir: File
        get() = File(application.filesDir, CACHE_DIR_NAME).apply {
            mkdirs()
        }

    /**
     * For example, ("a", "a") gives services_a.bin and ("a", "b") gives services_a_b.bin.
     */
    private fun serviceFile(serviceCode: String, typeCode: String): File {
        return if (serviceCode == typeCode) {
            File(cacheDir, String.format(SERVICE_FILE_FORMAT, serviceCode))
        } else {
            File(cacheDir, String.format(SERVICE_FILE_FORMAT, "${serviceCode}_${typeCode}"))
        }
    }

    /**
     * For example, ("a", "b", "c") gives services_collect_a_b_c.bin and ("a", "a", "c") gives
     * services_collect_a_c.bin.
     */
    private fun collectFile(serviceCode: String, typeCode: String, collectCode: String): File {
        return if (serviceCode == typeCode) {
            File(cacheDir, String.format(COLLECT_FILE_FORMAT, serviceCode, collectCode))
        } else {
            File(
                cacheDir,
                String.format(COLLECT_FILE_FORMAT, "${serviceCode}_${typeCode}", collectCode),
            )
        }
    }

    /**
     * For example, ("a", "b", "7") gives services_type_a_b_7.bin.
     */
    private fun typeFile(serviceCode: String, typeCode: String, typeId: String): File {
        return if (serviceCode == typeCode) {
            File(cacheDir, String.format(TYPE_FILE_FORMAT, serviceCode, typeId))
        } else {
            File(
                cacheDir,
                String.format(TYPE_FILE_FORMAT, "${serviceCode}_${typeCode}", typeId),
            )
        }
    }

    suspend fun loadServiceInfo(serviceCode: String, typeCode: String): VersionedPayload? {
        val content = withContext(Dispatchers.IO) {
            // A missing or unreadable file becomes null here instead of an exception.
            runCatching { serviceFile(serviceCode, typeCode).readBytes() }.getOrNull()
        }
        // The pair is stored as two values separated by the first line break
        val parts = withContext(Dispatchers.Default) {
            // The limit of 2 keeps later line breaks inside the payload, so "3\nx\ny" gives
            // version "3" and payload "x\ny". Text with no line break gives one part, which takeIf
            // turns into null.
            LegacySecureCrypto.decrypt2(content)
                ?.toString(Charsets.UTF_8)
                ?.split("\n", limit = 2)
                ?.takeIf { it.size == 2 }
        } ?: return null
        return VersionedPayload(parts[0], parts[1])
    }

    suspend fun loadCollectName(serviceCode: String, typeCode: String, collectCode: String): String? {
        val content = withContext(Dispatchers.IO) {
            runCatching { collectFile(serviceCode, typeCode, collectCode).readBytes() }.getOrNull()
        }
        // The decrypted text is returned as a whole, with no version split.
        return withContext(Dispatchers.Default) {
            LegacySecureCrypto.decrypt2(content)?.toString(Charsets.UTF_8)
        }
    }

    suspend fun loadTypeInfo(serviceCode: String, typeCode: String, typeId: String): VersionedPayload? {
        val content = withContext(Dispatchers.IO) {
            runCatching { typeFile(serviceCode, typeCode, typeId).readBytes() }.getOrNull()
        }
        val parts = withContext(Dispatchers.Default) {
            LegacySecureCrypto.decrypt2(content)
                ?.toString(Charsets.UTF_8)
                ?.split("\n", limit = 2)
                ?.takeIf { it.size == 2 }
        } ?: return null
        return VersionedPayload(parts[0], parts[1])
    }

    suspend fun saveServiceInfo(serviceCode: String, typeCode: String, value: VersionedPayload) {
        val encoded = withContext(Dispatchers.Default) {
            // The version and the payload are joined by a line break, the layout the load methods split on;
            // toByteArray uses UTF-8, matching the decode.
            LegacySecureCrypto.encrypt2("${value.version}\n${value.payload}".toByteArray())
        } ?: return
        // This is reached only when encryption returned bytes, so a failed encryption leaves any
        // existing file as it was.
        withContext(Dispatchers.IO) {
            // outputStream replaces the old content. Write errors are caught and dropped, and the
            // caller gets no signal.
            runCatching {
                serviceFile(serviceCode, typeCode).outputStream().buffered().use {
                    it.write(encoded)
                }
            }
        }
    }

    suspend fun saveCollectName(serviceCode: String, typeCode: String, collectCode: String, value: String) {
        val encoded = withContext(Dispatchers.Default) {
            LegacySecureCrypto.encrypt2(value.toByteArray())
        } ?: return
        withContext(Dispatchers.IO) {
            runCatching {
                collectFile(serviceCode, typeCode, collectCode).outputStream().buffered().use {
                    it.write(encoded)
                }
            }
        }
    }

    suspend fun saveTypeInfo(serviceCode: String, typeCode: String, typeId: String, value: VersionedPayload) {
        val encoded = withContext(Dispatchers.Default) {
            // Uses the same version, line break and payload layout that loadTypeInfo splits on.
            LegacySecureCrypto.encrypt2("${value.version}\n${value.payload}".toByteArray())
        } ?: return
        withContext(Dispatchers.IO) {
            runCatching {
                typeFile(serviceCode, typeCode, typeId).outputStream().buffered().use {
                    it.write(encoded)
                }
            }
        }
    }

    /**
     * Folder name under filesDir. The formats below turn the codes into each file name.
     */
    private const val CACHE_DIR_NAME = "ServiceConverge"
    private const val SERVICE_FILE_FORMAT = "services_%s.bin"
    private const val COLLECT_FILE_FORMAT = "services_collect_%s_%s.bin"
    private const val TYPE_FILE_FORMAT = "services_type_%s_%s.bin"
}

/*
 * Computes MessageDigest hashes over files, streams, random-access files, channels, paths,
 * strings, buffers and byte arrays. Each digest overload feeds all the data in through the
 * matching updateDigest and then finishes the digest. The updateDigest overloads return the same
 * digest, so a caller can keep feeding it before finishing. File and path inputs are opened,
 * buffered and closed here, while streams and channels handed in stay open.
 */
package valnetor.android.util.codec

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.OpenOption
import java.nio.file.Path

/** Feeds files, streams and buffers into a MessageDigest, used by the digest extensions. */
internal object Digests {
    /**
     * Chunk size of the stream and channel loops: a 2500-byte input takes at least three reads,
     * such as 1024, 1024 and 452 bytes.
     */
    private const val BUFFER_SIZE = 1024

    fun digest(md: java.security.MessageDigest, data: File): ByteArray = updateDigest(md, data).digest()
    fun digest(md: java.security.MessageDigest, data: InputStream): ByteArray = updateDigest(md, data).digest()
    fun digest(md: java.security.MessageDigest, data: RandomAccessFile): ByteArray = updateDigest(md, data).digest()
    fun digest(md: java.security.MessageDigest, data: ByteBuffer): ByteArray = updateDigest(md, data).digest()

    @RequiresApi(Build.VERSION_CODES.O)
    fun digest(md: java.security.MessageDigest, data: Path, vararg options: OpenOption): ByteArray =
        updateDigest(md, data, *options).digest()

    fun updateDigest(md: java.security.MessageDigest, data: File): java.security.MessageDigest =
        data.inputStream().buffered().use { updateDigest(md, it) }

    fun updateDigest(md: java.security.MessageDigest, data: InputStream): java.security.MessageDigest {
        val buffer = ByteArray(BUFFER_SIZE)
        // Only -1 ends the loop; a 0-byte read loops again, and an update of length 0 adds
        // nothing.
        var read = data.read(buffer, 0, BUFFER_SIZE)
        while (read > -1) {
            md.update(buffer, 0, read)
            read = data.read(buffer, 0, BUFFER_SIZE)
        }
        return md
    }

    fun updateDigest(md: java.security.MessageDigest, data: RandomAccessFile): java.security.MessageDigest =
        updateDigest(md, data.channel)

    /**
     * Strings are hashed as their UTF-8 bytes, so "é" contributes two bytes.
     */
    fun updateDigest(md: java.security.MessageDigest, data: String): java.security.MessageDigest =
        md.apply { update(data.toByteArray(Charsets.UTF_8)) }

    /**
     * update consumes the buffer from its position to its limit, leaving the position at the
     * limit.
     */
    fun updateDigest(md: java.security.MessageDigest, data: ByteBuffer): java.security.MessageDigest =
        md.apply { update(data) }

    fun updateDigest(md: java.security.MessageDigest, data: FileChannel): java.security.MessageDigest {
        val buffer = ByteBuffer.allocate(BUFFER_SIZE)
        // Stops at end of stream (-1) and also on a 0-byte read; flip limits the update to the
        // bytes just read, and clear readies the buffer for the next read.
        while (data.read(buffer) > 0) {
            buffer.flip()
            md.update(buffer)
            buffer.clear()
        }
        return md
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun updateDigest(md: java.security.MessageDigest, data: Path, vararg options: OpenOption): java.security.MessageDigest =
        Files.newInputStream(data, *options).buffered().use { updateDigest(md, it) }

    fun updateDigest(md: java.security.MessageDigest, data: ByteArray): java.security.MessageDigest =
        md.apply { update(data) }
}

/*
 * Thin Kotlin extension wrappers over HexCodec and Digests. The hex functions convert between char
 * arrays and byte arrays, and decodeHex2 adds handling for odd-length input. The digest* functions
 * return a finished hash of a file, stream, random-access file, buffer or path. The updateDigest*
 * functions feed such data into a digest and return a MessageDigest, so several sources can be fed
 * in before calling digest().
 */
package valnetor.android.util.codec

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.File
import java.io.InputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.OpenOption
import java.nio.file.Path
import java.security.MessageDigest

/*******************************************************************************************************************
 * hex extensions
 *******************************************************************************************************************/

@Throws(RuntimeException::class)
fun CharArray.decodeHex2(strict: Boolean = false): ByteArray {
    // `and` binds tighter than `!=`, so this tests (size and 1) != 0; for example, a size of 3
    // gives 1, which counts as odd.
    return if (this.size and 1 != 0) {
        if (strict)
            // Strict mode rejects odd input before any decoding is attempted.
            throw RuntimeException("Odd number of characters.")
        else
            // odd length: pad with a leading zero
            HexCodec.decodeHex(charArrayOf('0', *this))
    } else HexCodec.decodeHex(this)
}

/**
 * The toLowerCase flag is passed straight to HexCodec and defaults to true.
 */
fun ByteArray.encodeHex2(toLowerCase: Boolean = true): CharArray = HexCodec.encodeHex(this, toLowerCase)
/**
 * The caller supplies the digit alphabet here instead of choosing a case flag.
 */
fun ByteArray.encodeHexWithDigits(toDigits: CharArray): CharArray = HexCodec.encodeHex(this, toDigits)
fun ByteArray.encodeHexString2(): String = HexCodec.encodeHexString(this)

/*******************************************************************************************************************
 * message digest extensions
 *******************************************************************************************************************/

@Throws(IOException::class)
fun MessageDigest.digestFile(data: File): ByteArray =
    Digests.digest(this, data)

/**
 * A stream is passed whole to Digests; whether it is closed afterwards is up to Digests.
 */
@Throws(IOException::class)
fun MessageDigest.digestStream(data: InputStream): ByteArray =
    Digests.digest(this, data)

@Throws(IOException::class)
fun MessageDigest.digestRandomAccessFile(data: RandomAccessFile): ByteArray =
    Digests.digest(this, data)

fun MessageDigest.digestBuffer(data: ByteBuffer): ByteArray =
    Digests.digest(this, data)

/**
 * java.nio.file Path and OpenOption exist only from Android API 26 (O), so callers on older
 * devices must guard this call.
 */
@Throws(IOException::class)
@RequiresApi(Build.VERSION_CODES.O)
fun MessageDigest.digestPath(data: Path, vararg options: OpenOption): ByteArray =
    Digests.digest(this, data, *options)

/**
 * The update variants return the MessageDigest that Digests.updateDigest gives back, so calls can
 * be chained and then finished with digest().
 */
@Throws(IOException::class)
fun MessageDigest.updateDigestFile(data: File): MessageDigest =
    Digests.updateDigest(this, data)

@Throws(IOException::class)
fun MessageDigest.updateDigestStream(inputStream: InputStream): MessageDigest =
    Digests.updateDigest(this, inputStream)

@Throws(IOException::class)
fun MessageDigest.updateDigestRandomAccessFile(data: RandomAccessFile): MessageDigest =
    Digests.updateDigest(this, data)

fun MessageDigest.updateDigestString(valueToDigest: String): MessageDigest =
    Digests.updateDigest(this, valueToDigest)

fun MessageDigest.updateDigestBuffer(valueToDigest: ByteBuffer): MessageDigest =
    Digests.updateDigest(this, valueToDigest)

@Throws(IOException::class)
fun MessageDigest.updateDigestChannel(data: FileChannel): MessageDigest =
    Digests.updateDigest(this, data)

/**
 * Any open options are spread and forwarded unchanged to Digests.
 */
@Throws(IOException::class)
@RequiresApi(Build.VERSION_CODES.O)
fun MessageDigest.updateDigestPath(data: Path, vararg options: OpenOption): MessageDigest =
    Digests.updateDigest(this, data, *options)

fun MessageDigest.updateDigestBytes(valueToDigest: ByteArray): MessageDigest =
    Digests.updateDigest(this, valueToDigest)

/*
 * Computes MD5 digests as hex strings. md5 encodes text as UTF-8 and hands the bytes to md5Bytes,
 * which hashes them and hex-encodes the result through HexCodec.
 */
package com.lanrelio.libs.android.support.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;

import valnetor.android.util.codec.HexCodec;

/**
 * MD5 工具类
 */
@Deprecated
public final class Md5Utils {

    /**
     * A new instance is made for each call because MessageDigest keeps internal state. The checked
     * NoSuchAlgorithmException is rethrown unchecked.
     */
    @NotNull
    private static MessageDigest newMd5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 计算字符串的 MD5 值
     *
     * @param text 字符串
     * @return MD5
     */
    @Deprecated
    @NotNull
    public static String md5(final String text) {
        // Blank input returns "" rather than a hash, and this includes whitespace-only text such
        // as "  ".
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        return md5Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 计算字节码的MD5
     *
     * @param bytes 字节码
     * @return MD5
     */
    @Deprecated
    @NotNull
    public static String md5Bytes(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return HexCodec.INSTANCE.encodeHexString(newMd5Digest().digest(bytes));
    }
}

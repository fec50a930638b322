/*
 * Hashes strings with the named MessageDigest algorithm and returns the digest as uppercase
 * hexadecimal, two characters per byte.
 */
package org.tallemex.util

import java.security.MessageDigest

/**
 * Hashing strings using SHA-512, SHA-256 or SHA-1
 */
object HashUtils {
    fun sha512(input: String) = hashString("SHA-512", input)

    fun sha256(input: String) = hashString("SHA-256", input)

    fun sha1(input: String) = hashString("SHA-1", input)

    private fun hashString(type: String, input: String): String {
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        // Each byte becomes two hex digits, high nibble first. Masking with 0x0f strips the sign
        // extension, so byte -1 gives i shr 4 = -1, which masks to 15, producing "FF".
        bytes.forEach {
            val i = it.toInt()
            result
                .append("0123456789ABCDEF"[i shr 4 and 0x0f])
                .append("0123456789ABCDEF"[i and 0x0f])
        }

        return result.toString()
    }
}

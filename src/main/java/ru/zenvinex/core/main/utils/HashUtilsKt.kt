/*
 * Hashes a string's UTF-8 bytes with SHA-256 and renders the digest as uppercase hex, 64
 * characters long.
 */
package ru.zenvinex.core.main.utils

import java.security.MessageDigest

private fun ByteArray.toHex(): String {
    val hexChars = "0123456789ABCDEF".toCharArray()
    val result = StringBuffer()
    this.forEach {
        val octet = it.toInt()
        // Masking first keeps negative bytes in range: byte -1 yields indices 15 and 15.
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F
        result.append(hexChars[firstIndex])
        result.append(hexChars[secondIndex])
    }
    return result.toString()
}

fun String.sha256Hex(): String {
    val md = MessageDigest.getInstance("SHA-256")
        .run { digest(this@sha256Hex.toByteArray()) }
    return md.toHex()
}

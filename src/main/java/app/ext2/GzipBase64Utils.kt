package app.ext2

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Compresses the string with GZIP and encodes the result in Base64; returns an empty string on failure.
 */
fun gzipBase64Compress(string: String): String {
    return try {
        // The size is only the initial capacity. The buffer grows as needed.
        val byteArrayOutputStream = ByteArrayOutputStream(string.length)
        val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream) as OutputStream
        gzipOutputStream.write(string.toByteArray(Charsets.UTF_8))
        // Closing writes the GZIP trailer, so the bytes are read only after this call.
        gzipOutputStream.close()
        val compressed = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        // DEFAULT inserts a line break every 76 characters and a trailing newline.
        Base64.encodeToString(compressed, Base64.DEFAULT)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Decodes a Base64 string and decompresses it with GZIP; returns an empty string on failure.
 */
fun gzipBase64Decompress(gzippedString: String): String {
    return try {
        // Malformed Base64 or non-GZIP data throws here, which ends in an empty string.
        val decoded = Base64.decode(gzippedString, Base64.DEFAULT)
        val byteArrayInputStream = ByteArrayInputStream(decoded)
        val gzis = GZIPInputStream(byteArrayInputStream, 1024)
        val stringBuilder = StringBuilder()
        val data = ByteArray(1024)
        var bytesRead = gzis.read(data)
        while (bytesRead != -1) {
            stringBuilder.append(String(data, 0, bytesRead, Charsets.UTF_8))
            bytesRead = gzis.read(data)
        }
        gzis.close()
        byteArrayInputStream.close()
        stringBuilder.toString()
    } catch (e: Exception) {
        ""
    }
}

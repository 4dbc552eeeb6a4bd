/*
 * Reads the whole stream into a string via Okio, UTF-8 by default, closing the buffer and the
 * stream afterwards.
 */
package app.ui

import okio.buffer
import okio.source
import java.io.InputStream
import java.nio.charset.Charset

fun InputStream.readText(charset: Charset = Charsets.UTF_8): String {
    return use { stream -> stream.source().buffer().use { it.readString(charset) } }
}

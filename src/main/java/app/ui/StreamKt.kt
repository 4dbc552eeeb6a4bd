package app.ui

import wk.w_2
import java.io.InputStream
import java.nio.charset.Charset

/**
 * Closes this stream after reading, even if reading fails, and decodes as UTF-8 by default.
 */
fun InputStream.readText(charset: Charset = Charsets.UTF_8): String {
    return use { stream -> w_2.d(w_2.k(stream)).use { it.G1(charset) } }
}

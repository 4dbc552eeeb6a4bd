/*
 * Compresses a message buffer in place with raw deflate. One Deflater and one output buffer are
 * kept across calls, so later messages can reuse earlier history unless noContextTakeover resets
 * it. After a flush, the end of the compressed bytes is either trimmed or padded, and the result
 * replaces the caller's data.
 */
package app.websocket.compress

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val output = Buffer()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true /* raw deflate */)
    private val deflaterSink = DeflaterSink(output, deflater)

    private fun Buffer.endsWith(suffix: ByteString): Boolean {
        return rangeEquals(size - suffix.size, suffix)
    }

    @Throws(IOException::class)
    fun compress(buffer: Buffer) {
        // Output must be empty on entry. If a call fails before the final drain, the leftover
        // bytes make the next call fail here.
        require(output.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        // Flushing pushes all pending compressed data into output, so the tail check below sees
        // the whole message.
        deflaterSink.flush()

        if (output.endsWith(deflateTail)) {
            // Remove the last four octets from the tail of the buffer
            val newSize = output.size - 4L
            // The buffer is truncated in place; for example, 20 compressed bytes become 16.
            output.readAndWriteUnsafe().use { it.resizeBuffer(newSize) }
        } else {
            // No tail found: append a single zero byte instead
            output.writeByte(0x00)
        }

        // The deflater write consumed the caller's buffer, so this refills it with only the
        // compressed bytes.
        buffer.write(output, output.size)
    }

    override fun close() {
        deflaterSink.close()
    }
}

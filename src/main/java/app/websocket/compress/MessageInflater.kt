/*
 * Decompresses a message buffer in place with raw inflate. The inflater's history is kept across
 * messages unless noContextTakeover resets it.
 */
package app.websocket.compress

import java.io.Closeable
import java.io.IOException
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

class MessageInflater(private val noContextTakeover: Boolean) : Closeable {
    private val input = Buffer()
    private val inflater = Inflater(true /* raw deflate */)
    private val inflaterSource = InflaterSource(input, inflater)

    @Throws(IOException::class)
    fun decompress(buffer: Buffer) {
        require(input.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        input.writeAll(buffer)
        // writeInt adds four bytes after the message's own bytes before inflating.
        input.writeInt(0x0000ffff)

        // bytesRead counts every byte the inflater has consumed, across all messages since the
        // last reset. For example, 1000 already read plus 54 queued gives a target of 1054, and
        // the loop reads until that count is reached.
        val totalBytesToRead = inflater.bytesRead + input.size
        do {
            inflaterSource.read(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}

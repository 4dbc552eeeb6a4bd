package app.websocket.compress

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import wk.e_2
import wk.h_2
import wk.i_2

class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val output = e_2()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true /* raw deflate */)
    private val deflaterSink = i_2(output, deflater)

    private fun e_2.endsWith(suffix: h_2): Boolean {
        return y1(E() - suffix.size, suffix)
    }

    @Throws(IOException::class)
    fun compress(buffer: e_2) {
        // Output must be empty on entry, or leftover bytes would end up in front of this message.
        require(output.E() == 0L)

        // Without context takeover, each message is compressed without reference to earlier ones.
        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.W0(buffer, buffer.E())
        deflaterSink.flush()

        if (output.endsWith(deflateTail)) {
            // Remove the last four octets from the tail of the buffer
            val newSize = output.E() - 4L
            output.x().use { it.c(newSize) }
        } else {
            // No tail found: append a single zero byte instead
            output.writeByte(0x00)
        }

        buffer.W0(output, output.E())
    }

    override fun close() {
        deflaterSink.close()
    }
}

/*
 * Wraps an okio sink so that I/O exceptions go to a callback instead of being thrown to the
 * caller. A single flag, shared by write, flush and close, makes the sink inert after the first
 * failure.
 */
package app.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Reports the first I/O failure to [onException] and silently discards all later writes.
 */
open class ExceptionHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var closed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) {
            // Still consumes the bytes, so the source buffer is emptied just as a real write would
            // empty it.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (exception: IOException) {
                // Set before the callback runs, so any write, flush or close made from inside the
                // callback is already a no-op.
                closed = true
                onException(exception)
            }
        }
    }

    override fun close() {
        if (closed) {
            return
        } else {
            try {
                super.close()
            } catch (exception: IOException) {
                closed = true
                onException(exception)
            }
        }
    }

    override fun flush() {
        if (closed) {
            return
        } else {
            try {
                super.flush()
            } catch (exception: IOException) {
                closed = true
                onException(exception)
            }
        }
    }
}

package app.http2

import java.io.IOException
import okio.BufferedSource

/**
 * Implementations must consume exactly the announced DATA bytes from the source, or the next frame
 * header is read from the wrong position.
 */
interface FrameHandler {
    /**
     * Processes a DATA frame.
     *
     *
     * The implementation of this method must read `byteCount` bytes from `source`. Otherwise
     * the frame will mess up the bytes of the frame headers.
     *
     * @param last true if the sender will not send further frames.
     * @param byteCount the number of bytes the source can be advanced upon return.
     */
    @Throws(IOException::class)
    fun onData(streamId: Int,
               source: BufferedSource,
               byteCount: Int,
               last: Boolean): Boolean

    /**
     * Processes request headers or response headers for a stream.
     *
     *
     * If the `last` arg is `true` the transmission over
     * the stream is complete and no further frames will be sent by this endpoint.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onReply(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * Indicates that the peer will stop transmitting data on `streamId`.
     */
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    /**
     * JvmField exposes noOpHandler to Java callers as a plain static field on the interface.
     */
    companion object {
        @JvmField
        val noOpHandler: FrameHandler = NoOpFrameHandler()

        /**
         * Trivial implementation of the [FrameHandler] methods.
         */
        private class NoOpFrameHandler : FrameHandler {
            // There is nothing to release here, so resets are ignored.
            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}

            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // The payload is discarded by skipping byteCount bytes, which keeps the next frame
                // header aligned as onData requires.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onReply(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }
        }
    }
}

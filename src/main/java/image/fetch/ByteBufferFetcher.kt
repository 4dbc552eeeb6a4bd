/*
 * Feeds an in-memory ByteBuffer to the image pipeline as a byte source, leaving format detection
 * to the decoder because no MIME type is given; its Factory accepts every ByteBuffer.
 */
package image.fetch

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.request.Options
import okio.Buffer
import java.nio.ByteBuffer

/**
 * A [Fetcher] that copies a [ByteBuffer] into a [Buffer] and reads the image from it.
 */
class ByteBufferFetcher(
    private val buffer: ByteBuffer,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val source = Buffer()
        try {
            // Copies the bytes from the buffer's position up to its limit, which advances that
            // position.
            source.write(buffer)
        } finally {
            // Resets the position to 0 even if the copy throws, so a later fetch reads from the
            // start; this is 0, not the position the buffer had before.
            buffer.position(0)
        }
        return SourceResult(
            source = ImageSource(source, options.context),
            mimeType = null,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {
        override fun create(data: ByteBuffer, options: Options, imageLoader: ImageLoader): Fetcher = ByteBufferFetcher(data, options)
    }
}

/*
 * Turns a Bitmap already in memory into a drawable result for the image pipeline; its Factory
 * accepts every Bitmap.
 */
package image.fetch

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.request.Options

/**
 * A [Fetcher] that wraps a [Bitmap] in a [BitmapDrawable].
 */
class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: Options,
) : Fetcher {

    /**
     * The bitmap is used at its own size, hence isSampled false, and nothing is read from disk or
     * network, hence MEMORY.
     */
    override suspend fun fetch(): FetchResult {
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        return DrawableResult(
            drawable = drawable,
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<Bitmap> {
        override fun create(data: Bitmap, options: Options, imageLoader: ImageLoader): Fetcher = BitmapFetcher(data, options)
    }
}

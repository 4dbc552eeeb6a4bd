/*
 * Hands Drawables to the image pipeline, rasterizing vector drawables at the requested size and
 * passing all others through untouched. For a vector, options.config, size, scale and
 * allowInexactSize decide the bitmap. Because the result was rendered for that request, it is
 * reported as sampled. Every result is tagged MEMORY, since the drawable was already in memory.
 * The Factory accepts every Drawable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // coil-internal helpers (coil.util)

package image.fetch

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.request.Options
import coil.util.DrawableUtils
import coil.util.isVector

/**
 * A [Fetcher] that converts vector [Drawable]s into bitmaps and passes other [Drawable]s through unchanged.
 */
class DrawableFetcher(
    private val drawable: Drawable,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // Only vector drawables are converted; the flag doubles as the isSampled value of the
        // result.
        val isSampled = drawable.isVector
        val sampledDrawable = if (isSampled) {
            val bitmap = DrawableUtils.convertToBitmap(
                drawable, options.config, options.size, options.scale, options.allowInexactSize
            )
            BitmapDrawable(options.context.resources, bitmap)
        } else {
            // Returns the caller's own instance with isSampled false, so callers share any state
            // that drawable holds.
            drawable
        }

        return DrawableResult(
            drawable = sampledDrawable,
            isSampled = isSampled,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: Options, imageLoader: ImageLoader): Fetcher = DrawableFetcher(data, options)
    }
}

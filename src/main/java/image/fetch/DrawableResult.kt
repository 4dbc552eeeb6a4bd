package image.fetch

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/**
 * The result of a [Fetcher.fetch] operation for decoded images.
 *
 * @property drawable The decoded image.
 * @property isSampled If true, [drawable] is a sampled image.
 * @property dataSource The data source the image was loaded from.
 */
data class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : FetchResult()

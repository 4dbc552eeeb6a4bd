package image.fetch

import coil.decode.DataSource
import coil.decode.ImageSource

/**
 * The result of a [Fetcher.fetch] operation for undecoded image data.
 *
 * @property source The data to decode.
 * @property mimeType The data's mime type, when known.
 * @property dataSource The data source the image was loaded from.
 */
data class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult()

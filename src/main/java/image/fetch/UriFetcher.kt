/*
 * Loads images from the app's assets for asset Uris, opening the stream as soon as fetch runs. It
 * also attaches AssetMetadata and a MIME type guessed from the asset path. The Factory creates a
 * fetcher only when isAssetUri accepts the Uri and returns null otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // coil-internal helpers (coil.util)

package image.fetch

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.AssetMetadata
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.request.Options
import coil.util.getMimeTypeFromUrl
import coil.util.isAssetUri
import okio.buffer
import okio.source

/**
 * A [Fetcher] for Android asset [Uri]s; the path after the first segment is opened from the assets.
 */
class UriFetcher(
    private val data: Uri,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val path = data.pathSegments.drop(1).joinToString("/")
        // AssetManager.open throws an IOException from fetch if no asset exists at that path.
        val source = ImageSource(
            source = options.context.assets.open(path).source().buffer(),
            context = options.context,
            metadata = AssetMetadata(path),
        )
        // The MIME type comes from the path's extension; for "images/a.png" that is "image/png".
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(path)
        return SourceResult(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource.DISK,
        )
    }

    class Factory : Fetcher.Factory<Uri> {
        /**
         * Accepts only Uris that isAssetUri recognizes and declines every other Uri by returning
         * null.
         */
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            return if (isAssetUri(data)) {
                UriFetcher(data, options)
            } else {
                null
            }
        }
    }
}

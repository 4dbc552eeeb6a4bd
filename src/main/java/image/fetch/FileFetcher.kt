/*
 * Hands a local file to the image pipeline as a disk-backed source, guessing the MIME type from
 * the file's extension; the Factory accepts every File.
 */
package image.fetch

import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.request.Options
import okio.Path.Companion.toOkioPath
import java.io.File

/**
 * A [Fetcher] that reads a [File].
 */
class FileFetcher(
    private val file: File,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        return SourceResult(
            source = ImageSource(file = file.toOkioPath()),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension),
            dataSource = DataSource.DISK,
        )
    }

    class Factory : Fetcher.Factory<File> {
        override fun create(data: File, options: Options, imageLoader: ImageLoader): Fetcher = FileFetcher(data)
    }
}

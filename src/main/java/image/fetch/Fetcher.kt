package image.fetch

import coil.ImageLoader
import coil.request.Options

/**
 * Fetches some data from a source and converts it to a [FetchResult].
 */
interface Fetcher {

    /**
     * Return null rather than throwing when data of this type can't be handled. The actual work
     * belongs in the suspend fetch.
     */
    fun interface Factory<T : Any> {

        /**
         * Create a new instance of the fetcher, or null if this type cannot be handled.
         */
        fun create(data: T, options: Options, imageLoader: ImageLoader): Fetcher?
    }

    /**
     * Fetch the data.
     */
    suspend fun fetch(): FetchResult
}

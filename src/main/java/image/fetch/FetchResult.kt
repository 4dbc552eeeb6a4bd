package image.fetch

/**
 * The result of a [Fetcher.fetch] operation.
 */
sealed class FetchResult

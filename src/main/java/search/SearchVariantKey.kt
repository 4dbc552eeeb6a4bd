package search

import java.io.Serializable

/** The id of the search variant a booking starts from. */
@JvmInline
value class SearchVariantKey(val value: String) : Serializable

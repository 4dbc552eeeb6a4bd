/*
 * Wraps an identifier string in an inline, serializable value class.
 */
package booking.search

import java.io.Serializable

@JvmInline
value class SegmentUid(val value: String) : Serializable

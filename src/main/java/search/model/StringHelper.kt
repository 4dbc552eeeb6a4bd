/*
 * Inline value class wrapping one string so it can be typed as a value object.
 */
package search.model

import aggregate.ValueObject

@JvmInline
value class StringHelper(val value: String) : ValueObject

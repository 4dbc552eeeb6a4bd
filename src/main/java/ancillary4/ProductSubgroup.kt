/*
 * Wraps an offer's product subgroup string as a serializable inline value.
 */
package ancillary4

import java.io.Serializable

/**
 * Where possible, it is passed at runtime as a bare String.
 */
@JvmInline
value class ProductSubgroup(
    val value: String,
) : Serializable

/*
 * Wraps a single type string as an inline value class, usually stored as the bare String.
 */
package ancillary5

@JvmInline
value class Subgroup(val type: String)

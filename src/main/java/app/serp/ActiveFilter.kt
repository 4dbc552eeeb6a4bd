/*
 * Pairs a filter's name with a value that may be null.
 */
package app.serp

internal data class ActiveFilter(val name: String, val value: Any?)

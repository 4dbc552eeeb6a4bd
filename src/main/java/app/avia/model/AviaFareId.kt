/*
 * Wraps a fare identifier string in its own type so plain strings cannot be passed in its place.
 */
package app.avia.model

@JvmInline
value class AviaFareId(val value: String)

/*
 * Lets app.core.optional code use optional.Optional<T> under this name.
 */
package app.core.optional

typealias Optional<T> = optional.Optional<T>

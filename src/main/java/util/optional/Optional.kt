/*
 * Exposes optional.Optional<T> under util.optional as the identical generic type.
 */
package util.optional

typealias Optional<T> = optional.Optional<T>

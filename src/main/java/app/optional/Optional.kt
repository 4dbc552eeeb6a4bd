/*
 * Gives optional.Optional<T> a second name in app.optional; both names denote one type.
 */
package app.optional

typealias Optional<T> = optional.Optional<T>

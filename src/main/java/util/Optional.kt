/*
 * Lets util code write Optional<T> for optional.Optional<T>, the same type.
 */
package util

typealias Optional<T> = optional.Optional<T>

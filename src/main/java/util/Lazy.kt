/*
 * Lets util code write Lazy for Kotlin's own kotlin.Lazy.
 */
package util

typealias Lazy<T> = kotlin.Lazy<T>

/*
 * Names optional.Optional as koptional.Optional; both are one type.
 */
package koptional

typealias Optional<T> = optional.Optional<T>

/*
 * Gives optional.Optional a name in the koptional package, so both names refer to one type.
 */
package ru.zenvinex.core.main.utils.koptional

typealias Optional<T> = optional.Optional<T>

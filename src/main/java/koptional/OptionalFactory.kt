/*
 * Names optional.OptionalFactory as koptional.OptionalFactory; both are one type.
 */
package koptional

typealias OptionalFactory = optional.OptionalFactory

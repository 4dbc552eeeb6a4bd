/*
 * Exposes optional.EmptyOptional under util.optional; both names mean one type.
 */
package util.optional

typealias EmptyOptional = optional.EmptyOptional

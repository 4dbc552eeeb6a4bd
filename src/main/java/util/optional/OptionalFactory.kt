/*
 * Exposes optional.OptionalFactory under util.optional; it is the same class.
 */
package util.optional

typealias OptionalFactory = optional.OptionalFactory

/*
 * Gives optional.OptionalFactory a second name in app.optional; both names denote one type.
 */
package app.optional

typealias OptionalFactory = optional.OptionalFactory

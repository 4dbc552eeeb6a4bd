/*
 * Lets app.core.optional code refer to optional.OptionalFactory by this name.
 */
package app.core.optional

typealias OptionalFactory = optional.OptionalFactory

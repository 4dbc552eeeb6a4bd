/*
 * Lets app.core.optional code refer to optional.None by this name.
 */
package app.core.optional

typealias None = optional.None

/*
 * Lets this package name di.ComponentHolder by its short name.
 */
package components

typealias ComponentHolder = di.ComponentHolder

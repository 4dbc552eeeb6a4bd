/*
 * Lets this package name di.ComponentHolder by its short name.
 */
package deps

typealias ComponentHolder = di.ComponentHolder

/*
 * Lets this package name di.ComponentHolder by its short name.
 */
package component

typealias ComponentHolder = di.ComponentHolder

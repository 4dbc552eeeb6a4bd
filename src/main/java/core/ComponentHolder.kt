/*
 * Lets this package name di.ComponentHolder by its short name.
 */
package core

typealias ComponentHolder = di.ComponentHolder

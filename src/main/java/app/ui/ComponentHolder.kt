/*
 * Lets app.ui code use di.ComponentHolder under this package name.
 */
package app.ui

typealias ComponentHolder = di.ComponentHolder

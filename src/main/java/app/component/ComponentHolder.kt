/*
 * Lets app.component code refer to di.ComponentHolder by this name.
 */
package app.component

typealias ComponentHolder = di.ComponentHolder

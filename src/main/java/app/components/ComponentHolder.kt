/*
 * Makes the same di.ComponentHolder reachable under the app.components package too.
 */
package app.components

typealias ComponentHolder = di.ComponentHolder

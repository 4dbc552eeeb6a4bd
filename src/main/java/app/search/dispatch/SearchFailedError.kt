/*
 * Declares one shared Throwable instance, with no message or cause, for failed searches.
 */
package app.search.dispatch

object SearchFailedError : Throwable()

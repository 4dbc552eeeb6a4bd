/*
 * Declares one shared Throwable instance, with no message or cause, for timed-out searches.
 */
package app.search.dispatch

object SearchTimeoutError : Throwable()

/*
 * Declares one shared Throwable instance, with no message or cause, for cancelled searches.
 */
package app.search.dispatch

object SearchCancelledError : Throwable()

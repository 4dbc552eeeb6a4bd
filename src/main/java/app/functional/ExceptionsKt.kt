/*
 * Gives the same answer as isRecoverableError for any throwable.
 */
package app.functional

internal fun isRecoverable(e: Throwable): Boolean = isRecoverableError(e)

/*
 * Singleton error for sign-up emails the validator rejects.
 */
package app.auth.flow2

internal object InvalidEmailException : Throwable()

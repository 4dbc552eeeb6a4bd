/*
 * Singleton error for parsable emails the validator rejects during reset.
 */
package app.auth.flow2

internal object UnsupportedEmailException : Throwable()

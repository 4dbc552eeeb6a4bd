/*
 * Singleton error for email text that fails to parse.
 */
package app.auth.flow2

internal object EmailValidationFailedException : Throwable()

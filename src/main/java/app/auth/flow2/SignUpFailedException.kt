/*
 * Sign-up failure that keeps the credential check's error as its cause.
 */
package app.auth.flow2

internal class SignUpFailedException(error: Throwable) : Throwable(error)

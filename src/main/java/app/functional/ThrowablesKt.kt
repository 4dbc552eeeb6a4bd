/*
 * Returns the receiver if it is recoverable; otherwise rethrows it, so an InterruptedException,
 * for example, is thrown straight away.
 */
package app.functional

fun Throwable.ensureRecoverable(): Throwable = also { if (!(isRecoverable(it))) throw it }

/*
 * Treats VM errors, ThreadDeath, interruption, linkage errors and cancellation as unrecoverable;
 * every other throwable counts as recoverable.
 */
package app.functional

import java.util.concurrent.CancellationException

internal fun isRecoverableError(t: Throwable): Boolean {
    return when (t) {
        is VirtualMachineError, is ThreadDeath, is InterruptedException, is LinkageError,
        is CancellationException -> false
        else -> true
    }
}

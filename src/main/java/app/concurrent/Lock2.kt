/*
 * Minimal lock/unlock contract. Its factory picks the lock type from the arguments it is given.
 */
package app.concurrent

interface Lock2 {
    fun lock()

    fun unlock()

    companion object LockFactory {
        fun create(
            checkCancelled: Runnable?,
            interruptedExceptionHandler: ((InterruptedException) -> Unit)?
        ): SimpleLock {
            return when {
                // Both arguments must be non-null to get a CancellableLock. If either is missing,
                // a plain SimpleLock is returned.
                checkCancelled == null || interruptedExceptionHandler == null -> SimpleLock()
                else -> CancellableLock(checkCancelled, interruptedExceptionHandler)
            }
        }
    }
}

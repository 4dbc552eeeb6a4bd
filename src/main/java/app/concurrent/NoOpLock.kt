/*
 * Lock2 whose lock and unlock return immediately, giving no mutual exclusion.
 */
package app.concurrent

object NoOpLock : Lock2 {

    override fun lock() {
    }

    override fun unlock() {
    }
}

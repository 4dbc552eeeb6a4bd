/*
 * Returns "0", "1", "2" and so on from an atomic counter, giving concurrent calls distinct values
 * until the Int range wraps.
 */
package app.network

import java.util.concurrent.atomic.AtomicInteger

internal class SequentialIdGenerator :
    IdGenerator {
    private val counter = AtomicInteger(0)

    override fun nextId(): String = counter.getAndIncrement().toString()
}

/*
 * A linked-list segment holding a fixed number of atomically updated slots for a semaphore. When
 * the entry in a slot is cancelled, that slot is overwritten with the shared placeholder and the
 * base segment is told a slot was cleaned.
 */
package semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import coroutines.Segment
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : Segment<SemaphoreSegment>(id, prev, pointers) {
    override val numberOfSlots: Int get() = SemaphoreConfig.size

    /**
     * Sized from the same constant as numberOfSlots, so slot indexes passed to onCancellation stay
     * in bounds.
     */
    val slots = AtomicReferenceArray<Any?>(SemaphoreConfig.size)

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        slots[index] = SemaphoreConfig.placeholder
        onSlotCleaned()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}

/*
 * A coroutine context element, found under the companion Key, that lets suspending code run a
 * block at frame time.
 */
package kotlin.support

import kotlin.coroutines.CoroutineContext

interface FrameClock : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R

    companion object Key : CoroutineContext.Key<FrameClock>
}

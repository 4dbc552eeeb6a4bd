/*
 * Wraps a delegate dispatcher as Dispatchers.Main, reading it through ConcurrentValue on every
 * dispatch, yield check and immediate lookup. Timeouts and delays go to the delegate when it
 * implements Delay and otherwise to DefaultDelay. ConcurrentValue records a stack trace on each
 * read and counts active readers. If a writer location is present while reading, it stores an
 * error that points at that writer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main dispatcher that forwards all work to the delegate dispatcher. Delays go to the
 * delegate when it supports them and to the default delay otherwise.
 */
class MainDispatcher(delegate: CoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    private val fallbackDispatcher = delegate

    /**
     * Every call reads through this holder, so a swapped value would be seen by the next dispatch.
     */
    private var mainDispatcher =
        ConcurrentValue(delegate, "Dispatchers.Main")

    /**
     * Example: a delegate that is only a CoroutineDispatcher makes delay() and withTimeout
     * schedule on DefaultDelay, not the delegate.
     */
    private fun resolveMainDispatcher(): Delay =
        mainDispatcher.read() as? Delay ?: DefaultDelay

    private class ConcurrentValue<T>(initialValue: T, private val description: String) {
        private val _value = atomic<T>(initialValue)

        /**
         * Stack trace of the most recent read, kept for diagnosing races.
         */
        private val reader = atomic<Throwable?>(null)

        /**
         * Number of reads in progress; incremented before the value is loaded and decremented
         * after.
         */
        private val readers = atomic(0)

        /**
         * Location of an in-progress write; null when no write is active.
         */
        private val writer = atomic<Throwable?>(null)

        /**
         * Holds the last conflict found by read; read itself does not throw it.
         */
        private val exceptionWhenReading = atomic<Throwable?>(null)

        /**
         * Returns the current value, recording the read location and flagging a concurrent write.
         */
        fun read(): T {
            // Building a Throwable captures the current stack, which is what gets stored.
            reader.value = Throwable("reader location")
            readers.incrementAndGet()
            val writerLocation = writer.value
            if (writerLocation != null) {
                exceptionWhenReading.value = concurrentAccessError(writerLocation)
            }
            val value = _value.value
            readers.decrementAndGet()
            return value
        }

        private fun concurrentAccessError(location: Throwable): IllegalStateException =
            IllegalStateException(
                "$description is used concurrently with setting it", location
            )
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        mainDispatcher.read().dispatch(context, block)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        mainDispatcher.read().dispatchYield(context, block)

    override fun isDispatchNeeded(context: CoroutineContext) =
        mainDispatcher.read().isDispatchNeeded(context)

    /**
     * Uses the delegate's immediate variant if the delegate is a MainCoroutineDispatcher;
     * otherwise this dispatcher serves as its own immediate form.
     */
    override val immediate: MainCoroutineDispatcher
        get() = mainDispatcher.read().let {
            it as? MainCoroutineDispatcher
        }?.immediate ?: this

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return resolveMainDispatcher().invokeOnTimeout(timeMillis, block, context)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        resolveMainDispatcher().scheduleResumeAfterDelay(timeMillis, continuation)
    }

    companion object
}

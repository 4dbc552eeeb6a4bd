package kotlin.support

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

internal object DefaultChoreographerFrameClock : FrameClock {
    // The Choreographer instance belongs to the main thread's looper.
    private val choreographer: Choreographer = runBlocking(Dispatchers.Main.immediate) {
        // Main.immediate runs inline when already on the main thread, so a first access there does
        // not block itself. From another thread, runBlocking waits for the main thread.
        Choreographer.getInstance()
    }

    private class FrameCallbackRemover(
        private val callback: Choreographer.FrameCallback
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            choreographer.removeFrameCallback(callback)
        }
    }

    private class FrameCallbackResumer<R>(
        private val continuation: CancellableContinuation<R>,
        private val onFrame: (Long) -> R
    ) : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // runCatching turns an exception thrown by onFrame into a failed resume instead of
            // letting it escape doFrame.
            continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
        }
    }

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R =
        suspendCancellableCoroutine { continuation ->
            val callback = FrameCallbackResumer(continuation, onFrame)
            choreographer.postFrameCallback(callback)
            // Cancellation removes the posted callback, so onFrame never runs for a caller that
            // stopped waiting.
            continuation.invokeOnCancellation(FrameCallbackRemover(callback))
        }
}

package nj

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that resumes [delegate] but reports [context] as its own
 * and exposes the delegate as its caller frame.
 */
private class ContinuationWrapper<T>(
        private val delegate: Continuation<T>,
        override val context: CoroutineContext
) : Continuation<T> by delegate, CoroutineStackFrame {
    /**
     * Null when the delegate is not a stack frame, which ends the frame chain here.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Null, so this wrapper adds no stack trace entry of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}

/*
 * Starts suspend functions that take a receiver without going through an interceptor. a builds a
 * coroutine that has not started and runs the function on its first resume. d and e call the
 * function at once with the completion wrapped by b, and return its value or the suspension
 * marker. c applies the interceptor when the continuation is a ContinuationImpl and otherwise
 * returns it unchanged. Each path first passes the completion through probeCoroutineCreated so
 * that debug probes see the coroutine.
 */
@file:JvmName("b_2")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> (@ExtensionFunctionType Function2<R, Continuation<T>, Any?>).a(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)

    // A compiled suspend lambda extends BaseContinuationImpl and builds its own state machine
    // through create; any other function value gets a hand-written wrapper below.
    return when (this) {
        is BaseContinuationImpl ->
            create(receiver, probeCompletion)
        else -> {
            val context = probeCompletion.context

            // RestrictedContinuationImpl is used only for the empty context because it carries no
            // context of its own; a non-empty context needs ContinuationImpl.
            if (context === EmptyCoroutineContext)
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    // 0: not started, 1: block invoked, 2: completed
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            // On the first resume, a failure passed in before the start is
                            // rethrown; otherwise the block runs, and if it suspends, label 1
                            // later returns its result.
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                this@a.invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                } as Continuation<Unit>
            else
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    // 0: not started, 1: block invoked, 2: completed
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                this@a.invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                } as Continuation<Unit>
        }
    }
}

fun <T> Continuation<T>.c(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Wraps the completion in a pass-through frame, so a result resumed into it is forwarded to the
 * completion unchanged; as in a, the restricted class is chosen for an empty context.
 */
private fun <T> b(completion: Continuation<T>): Continuation<T> =
    if (completion.context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        } as Continuation<T>
    else
        object : ContinuationImpl(completion as Continuation<Any?>, completion.context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        } as Continuation<T>

fun <R, T> (@ExtensionFunctionType Function2<R, Continuation<T>, Any?>).d(
    receiver: R,
    completion: Continuation<T>
): Any? =
    invoke(receiver, b(probeCoroutineCreated(completion)))

fun <R, P, T> (@ExtensionFunctionType Function3<R, P, Continuation<T>, Any?>).e(
    receiver: R,
    param: P,
    completion: Continuation<T>
): Any? =
    invoke(receiver, param, b(probeCoroutineCreated(completion)))

/*
 * Models a value that is ready, failed, empty, pending or cancelled. map applies the transform
 * only to a Ready payload and turns any exception thrown by the transform into Failed, while the
 * other states are returned through cast. await returns the payload, throws a Failed state itself,
 * and throws IllegalStateException for Empty, Pending and Cancelled.
 */
package core.result

import ru.zenvinex.core.main.utils.cast

//region Deferred

public sealed interface Deferred<out T : Any> {
    /**
     * Two Ready instances are equal when their payloads are equal, and the hash is the payload's.
     */
    public class Ready<T : Any>(public val data: T) : Deferred<T> {
        override fun equals(other: Any?): Boolean =
            this === other || data == (other as? Ready<*>)?.data

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String = super.toString() + " : " + data
    }
    /**
     * Failed is itself a Throwable with error as its cause, so await can throw it directly.
     */
    public class Failed(public val error: Throwable) : Deferred<Nothing>, Throwable(error)
    public object Empty : Deferred<Nothing>
    public object Pending : Deferred<Nothing>
    public object Cancelled : Deferred<Nothing>

    /** Transform the payload held by any [Deferred]. */
    public fun <R : Any> map(transform: (T) -> R): Deferred<R> = when (this) {
        is Pending, is Empty, is Cancelled, is Failed -> cast()
        is Ready -> try {
            Ready(transform(data))
        } catch (e: Throwable) {
            Failed(e)
        }
    }

    /** Extract the payload, or re-throw when in a [Deferred.Failed] state. */
    @Throws(IllegalStateException::class, Failed::class)
    public fun await(): T = when (this) {
        is Ready -> data
        is Failed -> throw this
        else -> throw IllegalStateException("Wrong state: $this")
    }
}

//endregion

package hotel.search.history

import we.b_2
import we.f_2

/** Ignores any error and completes normally. */
object EmptyOnError : (Throwable) -> f_2 {
    /**
     * The Throwable is never inspected, so every error type is treated alike.
     */
    override fun invoke(p1: Throwable): f_2 = b_2.complete()
}

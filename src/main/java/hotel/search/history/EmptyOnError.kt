package hotel.search.history

import io.reactivex.Completable
import io.reactivex.CompletableSource

/** Ignores any error and completes normally. */
object EmptyOnError : (Throwable) -> CompletableSource {
    /**
     * The Throwable is never inspected, so every error type is treated alike.
     */
    override fun invoke(p1: Throwable): CompletableSource = Completable.complete()
}

package app.railway.seats

import io.reactivex.Completable

/**
 * Implementations are called like functions through the invoke operator, each call producing a
 * io.reactivex.Completable.
 */
interface CompletableProvider {
    operator fun invoke(): Completable
}

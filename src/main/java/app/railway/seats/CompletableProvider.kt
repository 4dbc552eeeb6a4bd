package app.railway.seats

/**
 * Implementations are called like functions through the invoke operator, each call producing a
 * io.reactivex.Completable.
 */
interface CompletableProvider {
    operator fun invoke(): io.reactivex.Completable
}

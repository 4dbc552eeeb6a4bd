package app.railway.seats

/**
 * Implementations are called like functions through the invoke operator, each call producing a
 * we.b_2.
 */
interface CompletableProvider {
    operator fun invoke(): we.b_2
}

/*
 * A function from P to R, plus an accept test on inputs.
 */
package app.concurrent

interface ValueFilter<P, R : Any> : (P) -> R {
    fun accept(input: P): Boolean
}

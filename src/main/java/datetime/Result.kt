/*
 * Models an asynchronous value as Idle, Loading, Success or Failure. data unwraps a Success and
 * throws the Failure itself otherwise. map transforms only a Success, and any exception thrown by
 * transform becomes a Failure.
 */
package datetime

sealed interface Result<out T : Any> {
    /**
     * Idle and Loading reach the else branch and throw IllegalStateException.
     */
    val data: T
        get() = when (this) {
            is Success -> value
            is Failure -> throw this
            else -> throw IllegalStateException("Wrong state: $this")
        }

    fun <R : Any> map(transform: (T) -> R): Result<R> = when (this) {
        is Idle -> Idle
        is Loading -> Loading
        is Success -> try {
            Success(transform(value))
        } catch (e: Throwable) {
            Failure(e)
        }
        is Failure -> this
    }

    object Idle : Result<Nothing>

    object Loading : Result<Nothing>

    class Success<T : Any>(
        val value: T
    ) : Result<T> {
        operator fun component1(): T = value

        override fun toString(): String = value.toString()
    }

    /**
     * Because Failure is a Throwable, data can throw it directly; the wrapped error becomes its
     * cause.
     */
    class Failure(
        val error: Throwable
    ) : Result<Nothing>, Throwable(error)
}

/*
 * Serializable container for the state of a data load: loading, empty, cancelled, error, warning
 * or success. Error and warning states count as equal when isNotEquivalentTo returns false for
 * their throwables, and success states count as equal when their values are equal. The companion
 * extensions test which state a resource is in. exception returns the throwable of an error or
 * warning and null for every other state.
 */
package core.result

import java.io.Serializable
import ru.zenvinex.core.main.utils.isNotEquivalentTo

/**
 * Единый контейнер результата загрузки данных.
 */
sealed class Resource<out T> : Serializable {
    /**
     * readResolve returns the singleton, so a deserialized state is the same instance and the ==
     * checks in isLoading, isEmpty and isCancelled still match it.
     */
    object LoadingState : Resource<Nothing>() { private fun readResolve(): Any = LoadingState }
    object EmptyState : Resource<Nothing>() { private fun readResolve(): Any = EmptyState }
    object CancelledState : Resource<Nothing>() { private fun readResolve(): Any = CancelledState }

    class ErrorState(
        val error: Throwable,
    ) : Resource<Nothing>() {
        override fun equals(other: Any?): Boolean =
            this === other || (other is ErrorState && !error.isNotEquivalentTo(other.error))

        /**
         * Every ErrorState shares one hash taken from the class, so the hash stays consistent with
         * an equality that goes through isNotEquivalentTo rather than through the throwable's own
         * equals.
         */
        override fun hashCode(): Int = ErrorState::class.hashCode()

        override fun toString(): String = "Error(error=$error)"
    }

    class WarningState(
        val warning: Throwable,
    ) : Resource<Nothing>() {
        override fun equals(other: Any?): Boolean =
            this === other || (other is WarningState && !warning.isNotEquivalentTo(other.warning))

        override fun hashCode(): Int = WarningState::class.hashCode()

        override fun toString(): String = "Warning(warning=$warning)"
    }

    class SuccessState<T : Any>(
        val value: T,
    ) : Resource<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessState<*>) return false
            return value == other.value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Success(value=$value)"
    }

    public companion object {
        public fun <T> Resource<T>.isLoading(): Boolean = this == LoadingState
        public fun <T> Resource<T>.isEmpty(): Boolean = this == EmptyState
        public fun <T> Resource<T>.isError(): Boolean = this is ErrorState
        public fun <T> Resource<T>.isWarning(): Boolean = this is WarningState
        public fun <T> Resource<T>.isSuccess(): Boolean = this is SuccessState<*>
        public fun <T> Resource<T>.isCancelled(): Boolean = this == CancelledState
        public fun <T> Resource<T>.exception(): Throwable? = when (this) {
            is ErrorState -> error
            is WarningState -> warning
            else -> null
        }
    }
}

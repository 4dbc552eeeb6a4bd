/*
 * Holds exactly one of two values, Left or Right. Each side wraps its value in a data class, so
 * equals and hashCode follow the wrapped value. The unused side is typed Nothing, which makes
 * Left(x) usable as an Either<A, B> for any B. Both subclasses override toString with the same
 * text that the base class builds.
 */
package app.functional

/**
 * Represents value of one of two possible types ([Either]).
 *
 * This class is disjoint union, variant type or coproduct type.
 */
sealed class Either<out A, out B> {
    val isLeft: Boolean
        get() = this is Left

    val isRight: Boolean
        get() = this is Right

    override fun toString(): String {
        return when (this) {
            is Right -> "Either.Right($value)"
            is Left -> "Either.Left($value)"
        }
    }

    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        private val hasValue: Boolean = true

        override fun toString(): String = "Either.Left($value)"

        companion object {
            private val leftUnit: Either<Unit, Nothing> = Left(Unit)
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        private val hasValue: Boolean = true

        override fun toString(): String = "Either.Right($value)"

        companion object {
            private val rightUnit: Either<Nothing, Unit> = Right(Unit)
        }
    }

    companion object
}

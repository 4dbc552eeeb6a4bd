package functional

import app.functional.Either

/** Either's operations under the names the booking code calls: up makes a Right, down a Left. */
fun <B> B.up(): Either<Nothing, B> = Either.Right(this)

fun <A> A.down(): Either<A, Nothing> = Either.Left(this)

inline fun <A, B, C> Either<A, B>.mapLeft(transform: (A) -> C): Either<C, B> = when (this) {
    is Either.Left -> Either.Left(transform(value))
    is Either.Right -> this
}

inline fun <A, B, C> Either<A, B>.flatMap(transform: (B) -> Either<A, C>): Either<A, C> = when (this) {
    is Either.Left -> this
    is Either.Right -> transform(value)
}

inline fun <A, B> Either<A, B>.onLeft(action: (A) -> Unit): Either<A, B> = also { if (this is Either.Left) action(value) }

fun <A, B> Either<A, B>.rightOrNull(): B? = when (this) {
    is Either.Left -> null
    is Either.Right -> value
}

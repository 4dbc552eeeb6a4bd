package app.functional

fun <A> A.left(): Either<A, Nothing> = Either.Left(this)

fun <B> B.right(): Either<Nothing, B> = Either.Right(this)

// The same, for callers that pass the value as an argument (left/right as function references).
@JvmName("leftOf")
fun <A> left(value: A): Either<A, Nothing> = Either.Left(value)

@JvmName("rightOf")
fun <B> right(value: B): Either<Nothing, B> = Either.Right(value)

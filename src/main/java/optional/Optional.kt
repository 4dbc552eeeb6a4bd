package optional

import io.reactivex.Maybe

/** A value that may be absent: Some holds it, None stands for its absence. */
sealed class Optional<out T> {

    abstract fun toNullable(): T?

    fun asNullable(): T? = toNullable()

    companion object {
        fun <T : Any> ofNullable(value: T?): Optional<T> = value.toOptional()
    }
}

data class Some<out T>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
}

typealias EmptyOptional = None

typealias OptionalEmpty = None

object OptionalFactory {
    fun <T : Any> of(value: T?): Optional<T> = value.toOptional()
    fun <T : Any> create(value: T?): Optional<T> = value.toOptional()
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

fun <T : Any> optionalOf(value: T?): Optional<T> = value.toOptional()

fun <T : Any> of(value: T?): Optional<T> = value.toOptional()

/** Passes on the value of Some and completes empty on None. */
fun <T : Any> Maybe<out Optional<T>>.unwrap(): Maybe<T> = filter { it is Some<*> }.map { (it as Some<T>).value }

operator fun <T> Optional<T>.component1(): T? = toNullable()

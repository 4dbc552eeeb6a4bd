// Stand-in for Koptional (not served by the registry; only what this app uses): a value that is
// either there (Some) or not (None).
package com.gojuno.koptional

sealed class Optional<out T : Any> {
    abstract fun toNullable(): T?

    operator fun component1(): T? = toNullable()

    companion object {
        /** The value as Some, or None for null. */
        @JvmStatic
        fun <T : Any> toOptional(value: T?): Optional<T> = value.toOptional()
    }
}

class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
    override fun equals(other: Any?) = other is Some<*> && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Some($value)"
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
}

fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

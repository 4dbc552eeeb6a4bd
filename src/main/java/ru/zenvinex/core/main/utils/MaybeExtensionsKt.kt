package ru.zenvinex.core.main.utils

import kotlin.NoWhenBranchMatchedException
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

inline fun <T : Any, R : Any> Optional<out T>.map(crossinline block: (T) -> R?): Optional<R> =
    when (this) {
        // block runs only for a Some value; None passes through and any other subtype throws.
        None -> None
        is Some -> Optional.toOptional(block(value))
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Returns the same instance; action runs only for Some.
 */
inline fun <T: Any> Optional<out T>.peek(action: (T) -> Unit): Optional<T> {
    if (this is Some) {
        action(value)
    }
    return this
}

fun <T : Any> Optional<out T>.orElse(other: Optional<out T>): Optional<T> =
    when (this) {
        None -> other
        is Some -> this
        else -> throw NoWhenBranchMatchedException()
    }

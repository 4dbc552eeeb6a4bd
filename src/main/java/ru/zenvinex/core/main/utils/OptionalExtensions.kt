package ru.zenvinex.core.main.utils

import optional.None
import optional.Optional
import optional.Some

/** The block's result in Some when there is a value; None stays None. */
inline fun <T, R> Optional<T>.mapSome(block: (T) -> R): Optional<R> =
    when (this) {
        is Some -> Some(block(value))
        None -> None
    }

/** This when it holds a value, else the other. */
fun <T> Optional<T>.orElse(other: Optional<T>): Optional<T> = if (this is Some) this else other

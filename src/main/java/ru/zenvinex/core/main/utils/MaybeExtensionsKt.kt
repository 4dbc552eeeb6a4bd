package ru.zenvinex.core.main.utils

import kotlin.NoWhenBranchMatchedException
import oy.c_2
import oy.f_2
import oy.g_2
import oy.j_2

inline fun <T, R> f_2<out T>.map(crossinline block: (T) -> R): f_2<R> =
    when (this) {
        // block runs only for a j_2 value; c_2.b passes through and any other subtype throws.
        c_2.b -> c_2.b
        is j_2 -> g_2.a(block(c()))
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Returns the same instance; action runs only for j_2.
 */
inline fun <T: Any> f_2<out T>.peek(action: (T) -> Unit): f_2<T> {
    if (this is j_2) {
        action(c())
    }
    return this
}

fun <T> f_2<out T>.orElse(other: f_2<out T>): f_2<T> =
    when (this) {
        c_2.b -> other
        is j_2 -> this
        else -> throw NoWhenBranchMatchedException()
    }

/*
 * Stack and list helpers; the list ones return new lists and leave the receiver unchanged.
 */
package ru.zenvinex.core.main.utils

import java.util.Stack

/**
 * Pushes onto an empty stack; returns false when the top already equals newValue, else swaps the
 * top and returns true.
 */
fun <T : Comparable<T>> Stack<T>.replaceTop(newValue: T): Boolean {
    return if (isEmpty()) add(newValue)
    else if (lastElement() == newValue) false
    else {
        pop()
        return add(newValue)
    }
}

inline fun <T> List<T>?.hasMatch(predicate: (T) -> Boolean): Boolean {
    return this?.firstOrNull(predicate) != null
}

/** [hasMatch] under the names other callers use. */
infix fun <T> List<T>?.anyMatch(predicate: (T) -> Boolean): Boolean = hasMatch(predicate)

infix fun <T> List<T>?.anyMatches(predicate: (T) -> Boolean): Boolean = hasMatch(predicate)

inline fun <T> List<T>.replaceMatching(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}

/**
 * An index outside the list changes nothing.
 */
inline fun <T> List<T>.transformAt(index: Int, block: (T) -> T): List<T> {
    return mapIndexed { i, value -> if (index == i) block(value) else value }
}

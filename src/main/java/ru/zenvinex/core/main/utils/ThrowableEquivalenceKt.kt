/*
 * Compares throwables by class and message, plus class and message of the direct cause; stack
 * traces and deeper causes are ignored.
 */
package ru.zenvinex.core.main.utils

fun Throwable.isEquivalentTo(other: Any?): Boolean {
    return when {
        this === other -> true
        other !is Throwable -> false
        message != other.message -> false
        javaClass != other.javaClass -> false
        cause?.message != other.cause?.message -> false
        cause?.javaClass != other.cause?.javaClass -> false
        else -> true
    }
}

fun Throwable.isNotEquivalentTo(other: Any?): Boolean {
    return !isEquivalentTo(other)
}

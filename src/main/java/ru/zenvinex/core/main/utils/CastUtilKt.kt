/*
 * Casts without checking; with an erased T, mismatches surface only where the result is used.
 */
package ru.zenvinex.core.main.utils

@Suppress("UNCHECKED_CAST")
fun <T> Any.cast(): T = this as T

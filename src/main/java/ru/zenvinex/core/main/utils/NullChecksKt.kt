/*
 * Null comparisons written as extensions, so they read fluently on any nullable receiver.
 */
package ru.zenvinex.core.main.utils

fun Any?.isNotNull() = this != null
fun Any?.isNull() = this == null

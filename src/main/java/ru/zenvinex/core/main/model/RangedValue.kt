/*
 * Generic holder of a number with its lower and upper bounds; nothing here checks that value lies
 * between them.
 */
package ru.zenvinex.core.main.model

data class RangedValue<T : Number>(
    val value: T,
    val min: T,
    val max: T
)

/*
 * Map helpers for checking several keys and rebuilding a map around transformed entries.
 */
package ru.zenvinex.core.main.utils

fun <K, V> Map<K, V>.containsAllKeys(vararg arg: K): Boolean {
    return arg.all { containsKey(it) }
}

/**
 * On duplicate keys the later entry wins.
 */
inline fun <K, V, RK, RV> Map<K, V>.associateTransformed(
    keySelector: (RV) -> RK,
    valueTransform: (Map.Entry<K, V>) -> RV
): Map<RK, RV> {
    return entries.associate { valueTransform(it).let { transform ->
        keySelector(transform) to transform
    } }
}

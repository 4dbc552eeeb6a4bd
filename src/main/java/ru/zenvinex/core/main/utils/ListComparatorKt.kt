package ru.zenvinex.core.main.utils

import java.util.Comparator

fun <T : Comparable<T>> listComparator(): Comparator<List<T>> {
    return Comparator { lhs, rhs -> compareLists(lhs, rhs) }
}

// Compares element by element; when one list is a prefix of the other, the shorter one sorts after the longer one.
private fun <T : Comparable<T>> compareLists(lhs: List<T>, rhs: List<T>): Int {
    for ((left, right) in lhs.asSequence().zip(rhs.asSequence())) {
        if (left > right) return 1
        if (left < right) return -1
    }
    // All shared positions match, so the longer list sorts first: [1, 2] vs [1, 2, 3] gives 3 - 2
    // = 1.
    return rhs.size - lhs.size
}

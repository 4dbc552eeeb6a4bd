package app.seatselection.presentation

fun <T> findNext(list: List<T>, from: T, predicate: (T) -> Boolean): T {
    return findNextCircular(list, from, predicate)
}

/**
 * Returns an element, which satisfied to [predicate], from circular list.
 * Starts from the element after [from].
 */
private fun <T> findNextCircular(list: List<T>, from: T, predicate: (T) -> Boolean): T {
    check(list.isNotEmpty()) { "List is empty" }
    // With duplicates, the first equal element is the starting point.
    val startIndex = list.indexOf(from).takeIf { it != -1 }
        ?: throw IllegalArgumentException("Element $from doesn't contained in list $list")
    var index = startIndex
    // from is tested last. If nothing matches, the loop ends back on it and from is returned; e.g.
    // [A,B,C] from B tests C, A, B.
    do {
        index = (index + 1) % list.size
        val element = list[index].takeIf(predicate)
        if (element != null) return element
    } while (index != startIndex)
    return list[index]
}

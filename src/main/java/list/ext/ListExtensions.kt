/*
 * Id-based helpers for DiffItem lists: removeById edits the list in place and returns that same
 * list, while replaceById builds a new list.
 */
package list.ext

import adapter.DiffItem

internal inline fun <reified T : DiffItem> MutableList<T>.removeById(removeIndex: DiffItem.ItemIndex): MutableList<T> {
    MutableCollection<T>::removeIf.invoke(this) { removeIndex == it.id }
    return this
}

internal inline fun <reified T : DiffItem> List<T>.replaceById(
    replaceIndex: DiffItem.ItemIndex,
    block: (T) -> T,
): List<T> = map {
    // Every item whose id matches is passed to block, not just the first one.
    if (replaceIndex == it.id) {
        block.invoke(it)
    } else {
        it
    }
}

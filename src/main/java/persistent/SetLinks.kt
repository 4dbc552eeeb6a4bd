/*
 * One node of the ordered set's linked list, holding the previous and next elements, with
 * Sentinel.Unset meaning no neighbour.
 */
package persistent

import persistent.internal.Sentinel

class SetLinks(private val previous: Any? = Sentinel.Unset,
               private val next: Any? = Sentinel.Unset) {

    /**
     * Identity comparison with the sentinel lets null be stored as an ordinary neighbour.
     */
    fun hasNext() = next !== Sentinel.Unset
    fun hasPrevious() = previous !== Sentinel.Unset

    fun getNext() = next
    fun getPrevious() = previous
    /**
     * Links are immutable, so each change returns a new node.
     */
    fun withNext(newNext: Any?) = SetLinks(previous = previous, next = newNext)
    fun withPrevious(newPrevious: Any?) = SetLinks(previous = newPrevious, next = next)
}

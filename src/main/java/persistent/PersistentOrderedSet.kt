/*
 * An insertion-ordered immutable set stored as a doubly linked list inside a persistent hash map.
 * Each element maps to a SetLinks holding its previous and next elements, and firstElement and
 * lastElement mark the ends, with Sentinel.Unset on an empty set. add and remove never change this
 * instance. Each returns a new set whose map differs only in the touched entries and whose ends
 * are adjusted. Iteration walks the next links from firstElement, so elements come out in
 * first-insertion order.
 */
package persistent

import persistent.api.PersistentSet
import persistent.internal.Sentinel
import persistent.map.PersistentHashMap

class PersistentOrderedSet<out E>(private val firstElement: Any?,
                                  private val lastElement: Any?,
                                  private val hashMap: PersistentHashMap<@UnsafeVariance E, SetLinks>)
    : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        /**
         * One shared empty instance, with both ends unset and no entries.
         */
        private val EMPTY:  PersistentOrderedSet<Nothing> =  PersistentOrderedSet<Nothing>(Sentinel.Unset, Sentinel.Unset, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty(): PersistentSet<E> = EMPTY as PersistentSet<E>

    }

    override val size: Int
        get() {
            return hashMap.size
        }



    override fun contains(element: @UnsafeVariance E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return SetIterator<E>(firstElement, hashMap)
    }

    override fun add(element: @UnsafeVariance E): PersistentSet<E> {
        // Re-adding an existing element keeps its original position and returns the same instance.
        if (hashMap.containsKey(element)){
            return this
        }
        // A first element is both ends and has no neighbours, so its links stay unset.
        if (isEmpty()){
            val newMap = hashMap.put(element, SetLinks())
            return PersistentOrderedSet(element, element, newMap)
        }
        val last = lastElement
        // On a non-empty set the last element always has an entry in the map.
        val prevLinks = hashMap[last]!!
        val newMap =hashMap.put(last as E,  prevLinks.withNext(element))
                .put(element, SetLinks(next = Sentinel.Unset ,previous = last))
        //we put , because we have to change last's next to element, and create node of element

        return PersistentOrderedSet(firstElement, element, newMap)
    }

    override fun remove(element: @UnsafeVariance E): PersistentSet<E> {
        // Removing an absent element returns this instance unchanged.
        val links = hashMap[element] ?: return this
        var newMap = hashMap.remove(element)
        if (links.hasPrevious()){
            // The neighbours' links are rewired so they skip the removed element, for example
            // removing b from a, b, c gives a.next = c and c.previous = a.
            val prevLinks = newMap[links.getPrevious() as E]!!
            newMap = newMap.put(links.getPrevious() as E, prevLinks.withNext(links.getNext()))
        }
        if (links.hasNext()){
            val nextLinks = newMap[links.getNext() as E]!!
            newMap = newMap.put(links.getNext() as E, nextLinks.withPrevious(links.getPrevious()))
        }
        //if we remove the first/last element, the set's first/last pointer has to move to its neighbour
        val newFirst = if (!links.hasPrevious()) links.getNext() as E else firstElement
        val newLast = if (!links.hasNext()) links.getPrevious() as E else lastElement
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }
}

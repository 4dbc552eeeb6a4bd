/*
 * Walks a PersistentOrderedSet by following next links from the first element, counting steps
 * against the map size to know when to stop.
 */
package persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class SetIterator<out E>(private var nextElement: Any?,
                                       private val map: Map<@UnsafeVariance E, SetLinks>) : Iterator<E> {

    private var index = 0

    private fun ensureHasNext(){
        if (!hasNext()){
            throw NoSuchElementException()
        }
    }
    override fun hasNext(): Boolean {
        // The end is decided by the count, not by the sentinel, so the walk stops after exactly
        // map.size elements.
        return index < map.size
    }

    override fun next(): E {
        ensureHasNext()
        val result = nextElement

        index+=1
        // we check this, because we suppose immutability of inserted object's hash code
        val links = map[result as E] ?: throw ConcurrentModificationException("Hash code of an element (" + result + ") has changed after it was added to the persistent set.")
        // After the last element this becomes the unset sentinel, but hasNext is already false by
        // then.
        nextElement = links.getNext()
        return result
    }
}

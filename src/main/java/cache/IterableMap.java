/*
 * Keeps entries in insertion order as a doubly linked chain of immutable Node objects from mHead
 * to mTail, with a counter for size. put and remove find keys through findEntry, which IndexedMap
 * replaces with an index, and new entries go on the tail through addEntry. Every iterator handed
 * out is registered weakly as a listener. remove notifies each listener before unlinking the node,
 * so an iterator can step around the removed entry while its links are still intact.
 */
package cache;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Map whose entries are kept in insertion order in a doubly linked list.
 * <p>
 * - access to the first entry is O(1) {@link #eldest},
 * - access to the last entry is O(1) {@link #newest},
 * - size() is O(1),
 * - appending a new entry is O(1), but {@link #put} and {@link #remove} first look the key up,
 * - key lookup ({@link #findEntry}) is O(n), {@link IndexedMap} solves this problem,
 * - iterators and listener iterators are notified of removals, so they stay valid,
 * - for more ways of iteration see {@link ListenerIterator}, {@link #iterator()} and {@link #descendingIterator()}.
 * <p>
 * Memory inefficient:
 * - each entry keeps two navigation references,
 * - each entry stores keys, not indices.
 */
public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Key and value are fixed at construction, so changing a value means removing and re-adding
     * the key; only the two link fields change afterwards.
     */
    static class Node<K, V> implements Map.Entry<K, V> {

        @NonNull
        final K mKey;
        @NonNull
        final V mValue;

        /**
         * Both links are null for a lone entry, and remove clears them once the node leaves the
         * chain.
         */
        Node<K, V> mNext;
        Node<K, V> mPrevious;

        Node(@NonNull K key, @NonNull V value) {
            mKey = key;
            mValue = value;
        }

        @NonNull
        @Override
        public K getKey() {
            return mKey;
        }

        @NonNull
        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Equality holds only against other Node objects; any other Map.Entry with the same
            // key and value compares unequal.
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return mKey.equals(entry.mKey) && mValue.equals(entry.mValue);
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, the formula Map.Entry specifies, so equal nodes
            // hash alike.
            return mKey.hashCode() ^ mValue.hashCode();
        }

    }

    /**
     * Walks from tail to head by swapping forward and backward relative to AscendingIterator.
     */
    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> forward(Node<K, V> entry) {
            return entry.mPrevious;
        }

        @Override
        Node<K, V> backward(Node<K, V> entry) {
            return entry.mNext;
        }
    }

    /**
     * mNext is the entry next() will return and mExpectedEnd is the last one to visit, fixed at
     * creation, so entries appended later are never reached.
     */
    private abstract static class BaseIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        Node<K, V> mExpectedEnd;
        Node<K, V> mNext;

        BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.mExpectedEnd = expectedEnd;
            this.mNext = start;
        }

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // When the only entry left is removed, iteration ends at once: ascending over A,B with
            // mNext and mExpectedEnd both B, removing B leaves hasNext() false.
            if (mExpectedEnd == node && node == mNext) {
                mNext = null;
                mExpectedEnd = null;
            }

            // A removed end moves one step back towards the start; this reads the node's links,
            // which remove has not yet cleared.
            if (mExpectedEnd == node) {
                mExpectedEnd = backward(mExpectedEnd);
            }

            // A removed pending entry is skipped: for A,B,C ascending with mNext B, removing B
            // makes mNext C.
            if (mNext == node) {
                mNext = nextNode();
            }
        }

        private Node<K, V> nextNode() {
            // Returns null once the end entry has been handed out, or when a removal cleared the
            // end.
            if (mNext == mExpectedEnd || mExpectedEnd == null) {
                return null;
            }
            return forward(mNext);
        }

        @Override
        public boolean hasNext() {
            return mNext != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            // Once exhausted, next() returns null instead of throwing NoSuchElementException.
            Map.Entry<K, V> result = mNext;
            mNext = nextNode();
            return result;
        }

        abstract Node<K, V> forward(Node<K, V> entry);

        abstract Node<K, V> backward(Node<K, V> entry);
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> forward(Node<K, V> entry) {
            return entry.mNext;
        }

        @Override
        Node<K, V> backward(Node<K, V> entry) {
            return entry.mPrevious;
        }
    }

    Node<K, V> mHead;
    private Node<K, V> mTail;

    /**
     * Iterators are held weakly, so those a caller drops can be collected and stop receiving
     * removal notices.
     */
    private final WeakHashMap<ModificationListener<K, V>, Boolean> mIterators = new WeakHashMap<>();
    private int mSize = 0;

    public Map.Entry<K, V> eldest() {
        return mHead;
    }

    public Map.Entry<K, V> newest() {
        return mTail;
    }

    /**
     * A linear scan from the head comparing keys with equals, returning null when no key matches.
     */
    protected Node<K, V> findEntry(K key) {
        Node<K, V> cand = mHead;
        while (cand != null && !cand.mKey.equals(key)) {
            cand = cand.mNext;
        }
        return cand;
    }

    @NonNull
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(mTail, mHead);
        mIterators.put(iterator, false);
        return iterator;
    }

    @NonNull
    public ListenerIterator listenerIterator() {
        ListenerIterator iterator = new ListenerIterator();
        mIterators.put(iterator, false);
        return iterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableMap)) {
            return false;
        }
        IterableMap map = (IterableMap) obj;
        // After sizes match, entries are compared pairwise in insertion order, so the same pairs
        // added in a different order make two maps unequal.
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Appends without looking for the key, so callers must confirm it is absent; the node is
     * returned so IndexedMap can index it.
     */
    Node<K, V> addEntry(@NonNull K k, @NonNull V v) {
        Node<K,V> newEntry = new Node<>(k,v);
        mSize++;
        if (mTail == null) {
            mHead = newEntry;
            mTail = mHead;
            return newEntry;
        }

        mTail.mNext = newEntry;
        newEntry.mPrevious = mTail;
        mTail = newEntry;
        return newEntry;
    }

    public V put(@NonNull K key, @NonNull V v) {
        Node<K, V> entry = findEntry(key);
        // An existing key keeps its old value, which is returned while v is discarded; null means
        // a new entry was appended.
        if (entry != null) {
            return entry.mValue;
        }
        addEntry(key, v);
        return null;
    }

    @Override
    public int hashCode() {
        // The sum of entry hashes ignores order, so two maps that equals accepts always hash
        // alike.
        int h = 0;
        for (Map.Entry<K, V> entry: this) {
            h += entry.hashCode();
        }
        return h;
    }

    public V remove(@NonNull K key) {
        Node<K,V> toRemove = findEntry(key);
        if (toRemove == null) {
            return null;
        }
        mSize--;
        // Listeners run before the relinking below, so they can still read the removed node's
        // neighbours.
        if (!mIterators.isEmpty()) {
            for (ModificationListener<K,V> iter: mIterators.keySet()) {
                    iter.onNodeRemoved(toRemove);
            }
        }
        Node<K,V> left = toRemove.mPrevious;
        Node<K,V> right = toRemove.mNext;
        // Bridges the neighbours, moving mHead or mTail when the node sat at an end; removing the
        // sole entry leaves both null.
        if (left != null) {
            left.mNext = toRemove.mNext;
        } else {
            mHead = toRemove.mNext;
        }

        if (right != null) {
            right.mPrevious = left;
        } else {
            mTail = left;
        }

        toRemove.mNext = null;
        toRemove.mPrevious = null;
        return toRemove.mValue;
    }

    /**
     * Iterates over the entries in the order they were inserted in.
     *
     * The iterator is notified when entries are removed, so removals while iterating
     * don't invalidate it.
     *
     * @return an ascending iterator.
     */
    @NonNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The end is the tail at creation time, so entries put after this call are not visited,
        // unlike with ListenerIterator.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(mHead, mTail);
        mIterators.put(iterator, false);
        return iterator;
    }

    /**
     * Follows live links instead of a fixed end, so it also reaches entries appended during
     * iteration; mCurrent is the entry last returned.
     */
    public class ListenerIterator extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>>{
        private boolean mBeforeFirst = true;
        private Node<K, V> mCurrent;

        ListenerIterator() {
        }

        @Override
        void onNodeRemoved(@NonNull Node<K, V> entry) {
            // If the entry last returned is removed, step back to its predecessor so next()
            // continues with the removed entry's successor; a removed head resets to before-first,
            // so next() yields the new head. For A,B,C with B current, removing B makes A current
            // and next() returns C.
            if (entry == mCurrent) {
                mCurrent = entry.mPrevious;
                mBeforeFirst = mCurrent == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (mBeforeFirst) {
                return mHead != null;
            }

            return mCurrent != null && mCurrent.mNext != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (mBeforeFirst) {
                mBeforeFirst = false;
                mCurrent = mHead;
            } else {
                mCurrent = mCurrent != null ? mCurrent.mNext : null;
            }
            return mCurrent;
        }
    }

    public int size() {
        return mSize;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public abstract static class ModificationListener<K, V>{
        abstract void onNodeRemoved(@NonNull Node<K, V> entry);
    }
}

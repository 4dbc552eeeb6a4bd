package cache;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link IterableMap} that keeps a key index to avoid O(n) time
 * for the {@link #findEntry} lookup.
 */
public class IndexedMap<K,V> extends IterableMap<K, V> {
    /**
     * Maps each key to its list node; it must hold exactly the keys present in the list.
     */
    private final HashMap<K, Node<K, V>> index = new HashMap<>();

    /**
     * Identifies a key in the map
     * @param k - the key to search for
     * @return true if the key is in the map, false otherwise
     */
    public boolean contains(K k) {
        return index.containsKey(k);
    }

    @Override
    protected Node<K, V> findEntry(K k) {
        return index.get(k);
    }

    @Override
    public V put(@NonNull K key, @NonNull V v) {
        Node<K, V> entry = findEntry(key);
        if (entry != null) {
            return entry.mValue;
        }
        // Only new keys reach here, so the index gains one node for each appended list entry.
        index.put(key, addEntry(key, v));
        return null;
    }

    @Override
    public V remove(@NonNull K key) {
        V removed = super.remove(key);
        // Runs after super.remove, which finds the node through this index; removing it first
        // would leave nothing to find.
        index.remove(key);
        return removed;
    }

    /**
     * Returns the entry inserted right before the given key, or null if the key is absent
     * or is the first one.
     */
    public Map.Entry<K, V> findPrevious(K k) {
        if (contains(k)) {
            // Null when the key is the eldest entry.
            return index.get(k).mPrevious;
        }
        return null;
    }
}

/*
 * Caches Glyph objects by string key in a static shared instance from getInstance, capped at 20
 * entries with the least recently used evicted first; a null key is skipped on put and gives null
 * on get.
 */
package drawing;

import androidx.collection.LruCache;

import scene.Glyph;

public class MemoryCache {

    private static final MemoryCache instance = new MemoryCache();
    private final LruCache<String, Glyph> cache = new LruCache<>(20);

    MemoryCache() {}

    public static MemoryCache getInstance() {
        return instance;
    }

    public Glyph get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Glyph glyph) {
        if (key == null) {
            return;
        }
        cache.put(key, glyph);
    }
}

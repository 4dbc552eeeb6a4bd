/*
 * Single-method keyed contract: getOrPut takes a key and a lazy default producer.
 */
package app.concurrent

interface MemoCache<K, V : Any> {
    fun getOrPut(key: K, defaultValue: () -> V): V
}

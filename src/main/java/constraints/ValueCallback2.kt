/*
 * Generic callback that receives each new value of type T.
 */
package constraints

interface ValueCallback2<T> {
    fun accept(newValue: T)
}

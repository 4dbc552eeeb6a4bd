/*
 * Holds a name string together with its integer index.
 */
package booster.callbacks

class IndexedName(val index: Int, val name: String)

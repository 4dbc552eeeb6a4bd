/*
 * Tracks the Applier's current node with a stack: g saves the current node and moves into the
 * given one, and i returns to the saved parent.
 */
package kotlin.support

abstract class NodeStack<T>(val root: T) : androidx.compose.runtime.Applier<T> {
    private val stack: MutableList<T> = ArrayList()
    private var current: T = root

    protected abstract fun onCleared()

    override fun b(): T {
        return current
    }

    final override fun clear() {
        stack.clear()
        setCurrent(root)
        onCleared()
    }

    override fun g(node: T) {
        stack.add(b())
        setCurrent(node)
    }

    override fun i() {
        // Calling i more often than g throws "empty stack".
        check(!stack.isEmpty()) { "empty stack" }
        setCurrent(stack.removeAt(stack.size - 1))
    }

    protected open fun setCurrent(node: T) {
        current = node
    }
}

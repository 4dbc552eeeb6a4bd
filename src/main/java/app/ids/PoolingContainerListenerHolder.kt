package app.ids

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()

    /**
     * Adds a listener to be notified.
     *
     * @param listener The listener to add.
     */
    fun addListener(listener: PoolingContainerListener) {
        // Duplicates are kept, so a listener added twice is notified twice on release.
        listeners.add(listener)
    }

    /**
     * Releases listeners, the last added first.
     */
    fun onRelease() = listeners.indices.reversed().forEach { listeners[it].onRelease() }

    /**
     * Removes the given listener from being notified.
     *
     * @param listener The listener to remove.
     */
    fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first occurrence equal to the listener.
        listeners.remove(listener)
    }
}

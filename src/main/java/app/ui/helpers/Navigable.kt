/*
 * Interface with reset, isReady and release; implementers define their meaning and order.
 */
package app.ui.helpers

interface Navigable {

    fun reset()

    fun isReady(): Boolean

    fun release()
}

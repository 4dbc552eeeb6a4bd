/*
 * Contract for setting status and label, observing status, and clearing or resetting.
 */
package app.res.layout

interface StateListener {
    fun setStatus(status: Int)
    fun setLabel(label: String)
    fun observe(status: Int, listener: (Int) -> Unit)
    fun clear()
    fun reset()
    fun init()
}

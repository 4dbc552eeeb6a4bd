/*
 * Defines a tracker that can be started and reset and reports whether it is ready and running.
 */
package tracking

interface Tracker {
    fun isRunning(): Boolean
    fun isReady(): Boolean
    fun reset()
    fun start()
}

/*
 * Runs the action only if debounceTime milliseconds have passed since the last run, and drops
 * calls made sooner.
 */
package app.core

class Debouncer(
    private val debounceTime: Long = 500
) {

    private var lastRunTime = 0L

    fun runDebounced(action: () -> Unit) {
        if (System.currentTimeMillis() - lastRunTime >= debounceTime) {
            action.invoke()
            lastRunTime = System.currentTimeMillis()
        }
    }
}

/*
 * Subclasses supply onRun(), which run() calls, and an optional PriceState request.
 */
package action2

import vip.PriceState

abstract class BaseAction {

    fun run() {
        onRun()
    }

    protected abstract fun onRun()

    abstract val request: PriceState?
}

/*
 * Base for controllers that produce, apply and refresh a fare search state; each public method
 * only calls the matching abstract hook that subclasses implement.
 */
package app.ui.state

import app.search.state.FareSearchState

abstract class StatefulController {
    protected abstract fun createState(): FareSearchState?
    protected abstract fun applyState(state: FareSearchState)
    protected abstract fun onRefresh()

    fun getState(): FareSearchState? = createState()

    fun refresh() {
        onRefresh()
    }

    fun setState(value: FareSearchState) {
        applyState(value)
    }
}

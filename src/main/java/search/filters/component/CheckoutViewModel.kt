/*
 * Keeps one ScreenComponent alive for the ViewModel's lifetime. After onCleared, getComponent
 * returns null.
 */
package search.filters.component

import androidx.lifecycle.ViewModel

class CheckoutViewModel(deps: ScreenDependencies) : ViewModel() {

    private var component: ScreenComponent? = ScreenComponent.create(deps)

    fun getComponent(): ScreenComponent? {
        return component
    }

    override fun onCleared() {
        super.onCleared()
        component = null
    }
}

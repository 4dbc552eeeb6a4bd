/*
 * Builds one Component from the given Dependencies when the ViewModel is created and drops it in
 * onCleared, so component reads null afterwards.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel

class ComponentViewModel(deps: Dependencies) : ViewModel() {
    private var _component: Component? = Component.ComponentFactory
        .create(deps)

    val component: Component?
        get() = _component

    override fun onCleared() {
        super.onCleared()
        _component = null
    }
}

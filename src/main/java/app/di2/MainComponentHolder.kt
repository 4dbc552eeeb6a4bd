/*
 * ViewModel that builds a ScreenComponent from the given dependencies on creation and drops it
 * when cleared.
 */
package app.di2

import androidx.lifecycle.ViewModel

class MainComponentHolder(deps: ScreenDependencies) : ViewModel() {

    var component: ScreenComponent? = ScreenComponent.create(deps)
        private set

    override fun onCleared() {
        super.onCleared()
        component = null
    }
}

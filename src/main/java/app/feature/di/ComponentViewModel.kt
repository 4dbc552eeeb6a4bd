/*
 * Holds a DI component in a ViewModel so it outlives configuration changes, and drops the
 * reference once the ViewModel is cleared.
 */
package app.feature.di

import androidx.lifecycle.ViewModel

class ComponentViewModel<T>(component: T) : ViewModel() {

    var component: T? = component
        private set

    constructor(componentFactory: () -> T) : this(componentFactory.invoke())

    override fun onCleared() {
        component = null
        super.onCleared()
    }
}

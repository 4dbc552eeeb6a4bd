package app.feature.di

import androidx.lifecycle.ViewModel

/**
 * Keeps a screen's component across configuration changes; built once by create and dropped
 * when the owner is finished.
 */
class ComponentHolder<T>(create: () -> T) : ViewModel() {

    var component: T? = create()
        private set

    val entry: T?
        get() = component

    override fun onCleared() {
        super.onCleared()
        component = null
    }
}
